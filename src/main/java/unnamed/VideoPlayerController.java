/*
 * Builds an ExoPlayer with one video renderer and one audio renderer for a single URI, and reacts
 * to its events for the video activity. The constructor creates the player and an extractor-backed
 * sample source. prepare() later creates the renderers and must run before the surface callbacks
 * hand over a surface, because they check the prepared flag. Video size changes set the
 * container's aspect ratio and the screen orientation. State changes and errors are logged and
 * sent to analytics.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.pm.ActivityInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.galtetor.app.App;
import com.galtetor.app.media.view.VideoPlayerActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.Extractor;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.util.PlayerControl;
import timber.log.Timber;

/**
 * Controller: sets up the player and its renderers for a video and reports playback events
 */
public class VideoPlayerController implements SurfaceHolder.Callback, ExoPlayer.Listener, MediaCodecAudioTrackRenderer.EventListener, MediaCodecVideoTrackRenderer.EventListener {

  final VideoPlayerActivity activity;

  private final Handler handler;
  private final Uri uri;

  private final ExoPlayer player;
  private final PlayerControl playerControl;

  private final DataSource dataSource;
  private final ExtractorSampleSource sampleSource;
  private MediaCodecAudioTrackRenderer audioRenderer;
  private MediaCodecVideoTrackRenderer videoRenderer;

  /**
   * Set on the first READY state, so VIEW_VIDEO is tracked once per controller even after later
   * rebuffering.
   */
  private final AtomicBoolean reportedReady;

  /**
   * True from prepare() until release(). It stops the renderers from being built twice and stops
   * surface messages before a video renderer exists.
   */
  private boolean prepared;

  public VideoPlayerController(VideoPlayerActivity activity, Uri uri, DataSource dataSource, Extractor extractor) {
    this.activity = activity;
    reportedReady = new AtomicBoolean(false);
    player = ExoPlayer.Factory.newInstance(2 /*rendererCount*/);
    player.addListener(this);
    // Allocations come in 64 KiB segments. The sample source below caps its buffer at 10 * 1024 *
    // 1024 bytes, which is 10 MiB.
    DefaultAllocator allocator = new DefaultAllocator(65536);

    this.dataSource = dataSource;

    // Setup components
    sampleSource = new ExtractorSampleSource(uri, this.dataSource, allocator, 10 * 1024 * 1024, extractor);
    playerControl = new PlayerControl(player);
    prepared = false;

    // Bound to the constructing thread's looper, so video renderer events posted through it arrive
    // on that thread.
    handler = new Handler();
    this.uri = uri;
  }

  public PlayerControl getPlayerControl() {
    return playerControl;
  }

  public void play() {
    player.setPlayWhenReady(true);
  }

  public void pause() {
    player.setPlayWhenReady(false);
  }

  public void prepare() {
    if (!prepared) {
      // Uses MediaCodec scaling mode 1 (scale to fit) and allows 5000 ms of joining time. Events
      // go to this object through handler, and onDroppedFrames fires after 100 dropped frames.
      videoRenderer = new MediaCodecVideoTrackRenderer(activity, sampleSource, MediaCodecSelector.DEFAULT, 1, 5000, handler,
          this, 100);
      audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);

      player.prepare(videoRenderer, audioRenderer);
      prepared = true;
    }
  }

  public void release() {
    player.release();
    // Clearing the flag keeps the surface callbacks from sending messages to the released player.
    prepared = false;
  }

  // BEGIN: Exoplayer Lifecycle stuff
  @Override
  public void onCryptoError(MediaCodec.CryptoException e) {

  }

  @Override
  public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
    Timber.d(e, "Audio init error");
  }

  @Override
  public void onAudioTrackWriteError(AudioTrack.WriteException e) {
    Timber.d(e, "Audio track write error ");
  }

  @Override
  public void onAudioTrackUnderrun(int currentPosition, long elapsedSinceLastFeed, long elapsedSinceLastReturn) {
    Timber.d("Audio track underrun!");
  }

  @Override
  public void onDroppedFrames(int count, long elapsed) {
    Timber.w("Dropped %d frames!", count);
  }

  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelRatio) {
    // Display width over height. For example, 1920x1080 at pixel ratio 1.0 gives 1.78, which is
    // landscape, and 720x1280 gives 0.56, which is portrait. A zero height falls back to 1, which
    // picks landscape.
    float ratio = height == 0 ? 1 : (width * pixelRatio) / height;

    activity.mContainer.setAspectRatio(ratio);
    // Flip orientation to match video
    if (ratio < 1.0f) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    Timber.d("Video size changed, %d x %d with ratio %.2f", width, height, ratio);
  }

  @Override
  public void onDrawnToSurface(Surface surface) {

  }

  @Override
  public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
    Timber.d(e, "Decoder Initialization Error ");
  }

  @Override
  public void onDecoderInitialized(String decoderName, long initializedTimestamp, long initializationDuration) {
    Timber.d("Decoder [%s] initialized in %d", decoderName, initializedTimestamp);
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // Cases use ExoPlayer's playback states: 2 is preparing, 3 buffering, 4 ready and 5 ended.
    // Anything else, such as 1, is logged as idle.
    switch (playbackState) {
      case 2:
        Timber.d("State changed to %s %s", "PREPARING", playWhenReady);
        break;
      case 4:
        Timber.d("State changed to %s %s", "READY", playWhenReady);
        // getAndSet returns the old value, so only the first READY state tracks VIEW_VIDEO. ENDED,
        // by contrast, is tracked each time it is reached.
        if (!reportedReady.getAndSet(true)) {
          App.getAnalytics().track("VIEW_VIDEO", "type", VideoPlayerActivity.getMimeType(activity));
        }
        break;
      case 3:
        Timber.d("State changed to %s %s", "BUFFERING", playWhenReady);
        break;
      default:
        Timber.d("State changed to %s %s", "IDLE", playWhenReady);
        break;
      case 5:
        App.getAnalytics().track("VIEW_VIDEO_END", "type", VideoPlayerActivity.getMimeType(activity));
        Timber.d("State changed to %s %s", "ENDED", playWhenReady);
        break;
    }
  }

  @Override
  public void onPlayWhenReadyCommitted() {
    Timber.d("Playback ready!");
    activity.mSpinner.setVisibility(View.GONE);
    VideoPlayerActivity.getMediaController(activity).hide();
  }

  @Override
  public void onPlayerError(ExoPlaybackException e) {
    Timber.e(e, "Player error,");
    Toast.makeText(activity, R.string.video_play_error, Toast.LENGTH_SHORT).show();
    String uriString = uri == null ? "null" : uri.toString();

    App.getAnalytics().track(
        "SYS_UNABLE_TO_PLAY_VIDEO", Params.of("uri", uriString, "exception", e.getMessage(), "type",
            VideoPlayerActivity.getMimeType(activity))
    );
  }
  // END: Exoplayer Lifecycle Stuff

  // Surface Hookups, these are required
  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    // Before prepare() there is no video renderer, so an early surface is not handed over.
    if (prepared) {
      // message 1 hands the surface to the video renderer
      player.blockingSendMessage(videoRenderer, 1, surfaceHolder.getSurface());
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    // The blocking send makes the renderer drop the surface before the holder finishes destroying
    // it.
    if (prepared) {
      player.blockingSendMessage(videoRenderer, 1, null);
    }
  }
}
