/*
 * Plays a video file by streaming it through an EncryptedProxyServer whose URI is given to a
 * VideoView, so the player never opens the file path itself. onCreate inflates the layout, asks
 * for immersive full screen on API 19 and up, reads the "path" and "originalName" extras, builds
 * the proxy, wires the VideoView to a media controller and the prepared and error listeners, and
 * restores a position kept across a configuration change. onResume seeks to that position and
 * starts playback, and onDestroy stops the proxy. The static accessors let the helper objects that
 * hold this activity reach its progress bar and controller.
 */
package com.galtetor.app.media.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.galtetor.app.App;
import com.galtetor.app.R;

import java.io.File;
import java.io.IOException;

import unnamed.BaseLockActivity;
import unnamed.EncryptedProxyServer;
import unnamed.Logger;
import unnamed.MimeTypes;
import unnamed.Params;
import unnamed.VideoErrorListener;
import unnamed.VideoMediaController;
import unnamed.VideoPlayerHandler;
import unnamed.VideoPreparedListener;

public class LegacyVideoPlayerActivity extends BaseLockActivity {
    /**
     * Created in onCreate and stopped and nulled in onDestroy. It stays null when the extras carry
     * no path or when the constructor throws.
     */
    private EncryptedProxyServer proxyServer; // The proxy server we use to communicate with the VideoView
    private VideoView videoView;
    private ProgressBar progressBar;
    private VideoMediaController mediaController;
    private String videoName;
    /**
     * Playback position in milliseconds, taken from the previous instance's getCurrentPosition.
     * Zero leaves playback at the start, because onResume seeks only for values above zero.
     */
    private int seekPosition;

    /**
     * These three are built when the activity is constructed, each given this activity. They are
     * handed to the proxy and the VideoView in onCreate.
     */
    private Handler handler = new VideoPlayerHandler(this);
    private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);
    private MediaPlayer.OnErrorListener errorListener = new VideoErrorListener(this);

    /**
     * Returns null until onCreate has reached the findViewById step, and stays null when setup
     * stopped early.
     */
    public static ProgressBar getProgressBar(LegacyVideoPlayerActivity activity) {
        return activity.progressBar;
    }

    public static VideoMediaController getMediaController(LegacyVideoPlayerActivity activity) {
        return activity.mediaController;
    }

    @Override
    public void onBackPressed() {
        Logger.debug("onBackPressed();");
        super.onBackPressed();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflation fails, a toast is shown and onCreate returns without finishing. videoView
        // then stays null, so onResume does nothing.
        try {
            setContentView(R.layout.activity_legacy_video_player);
        } catch (Exception e) {
            Logger.error(e, "an exception occurred");
            Toast.makeText(this, getString(R.string.video_load_error), Toast.LENGTH_LONG).show();
            return;
        }
        // SYSTEM_UI_FLAG_IMMERSIVE exists only from KitKat (API 19), so older devices skip this
        // block.
        if (Build.VERSION.SDK_INT >= 19) {
            View riv = findViewById(R.id.videoFrame);
            if (null != riv) {
                riv.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }

        Bundle extras = getIntent().getExtras();
        String path = null, originalName = null;
        // When there are no extras, path stays null, so the analytics event is followed by the
        // error toast and finish below.
        if (extras != null) {
            path = extras.getString("path");
            originalName = extras.getString("originalName");
        } else {
            App.getAnalytics().track("ERR_VIDEO_PLAYER_EXTRAS", Params.of("intent", getIntent().toString()));
        }

        if (path == null) {
            Toast.makeText(this, getString(R.string.video_play_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // videoName holds whatever MimeTypes.getMimeType returns for the original name. It
            // goes to the proxy and is sent as the "type" of the VIEW_VIDEO event.
            videoName = MimeTypes.getMimeType(originalName);

            try {
                // The proxy gets the file, the type and the handler. On IOException the activity
                // shows a toast and stays open with no player.
                proxyServer = new EncryptedProxyServer(new File(path), videoName, handler);
            } catch (IOException e) {
                Logger.error("Unable to start proxy mServer! %s", e.getLocalizedMessage());
                Toast.makeText(this, R.string.video_play_error, Toast.LENGTH_SHORT).show();
                return;
            }
            videoView = (VideoView) findViewById(R.id.videoView);
            progressBar = (ProgressBar) findViewById(R.id.progress);
            mediaController = new VideoMediaController(this);

            videoView.setMediaController(mediaController);
            videoView.setVideoURI(proxyServer.getFileUri());
            if (proxyServer != null) {
                Logger.debug(proxyServer.getFileUri().toString());
            }
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnErrorListener(errorListener);

            // Playback position kept across a configuration change
            Integer value = (Integer) getLastCustomNonConfigurationInstance();
            if (value != null) {
                seekPosition = value;
            }
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Boxes the current playback position as an Integer, which onCreate casts back into
        // seekPosition.
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        return videoView.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The player is missing when setup in onCreate failed
        if (intent != null && videoView != null) {
            if (seekPosition > 0) {
                videoView.seekTo(seekPosition);
            }
            videoView.start();
            // Sent on every resume that starts playback, not only the first.
            App.getAnalytics().track("VIEW_VIDEO", "type", videoName);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the proxy before the activity is torn down. Nulling it drops the reference so it
        // is not used again.
        if (proxyServer != null) {
            proxyServer.stop();
        }
        proxyServer = null;
        super.onDestroy();
    }

}
