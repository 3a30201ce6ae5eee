/*
 * Full-screen player for a local video file. createIntent packs the path and mime type into a
 * Parcelable extra. onCreate reads that extra, picks a WebM or MP4 extractor from the mime type,
 * and wires a player controller to the surface view, media controller and listeners. onPause saves
 * the position in seekPosition and onResume seeks back to it; across configuration changes the
 * position travels through the retained instance. The player is released in onDestroy.
 */
package com.galtetor.app.media.view;

import com.galtetor.app.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.extractor.Extractor;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.extractor.webm.WebmExtractor;
import com.galtetor.app.App;
import com.galtetor.core.io.GalteTorFileDataSource;

import java.io.File;

import unnamed.Params;
import unnamed.BaseLockActivity;
import unnamed.VideoTouchListener;
import unnamed.VideoKeyListener;
import unnamed.VideoPlayerController;
import unnamed.VideoMediaController;
import unnamed.Logger;

public class VideoPlayerActivity extends BaseLockActivity {
    @Bind(R.id.container) public AspectRatioFrameLayout mContainer;
    @Bind(R.id.video_view) SurfaceView mVideoView;
    @Bind(R.id.video_player_spinner) public ProgressBar mSpinner;
    private VideoMediaController mediaController;
    private String mimeType;
    private VideoPlayerController player;
    private int seekPosition;

    public static VideoMediaController getMediaController(VideoPlayerActivity activity) {
        return activity.mediaController;
    }

    public static String getMimeType(VideoPlayerActivity vpa) {
        return vpa.mimeType;
    }

    public static Intent createIntent(Context context, String path, String mimeType) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The key "Arguments" must match the one onCreate checks and reads.
        intent.putExtra("Arguments", VideoPlayerActivity$Arguments.create(path, mimeType));
        return intent;
    }

    @Override
    public void onBackPressed() {
        Logger.debug("onBackPressed();");
        super.onBackPressed();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        // Immersive fullscreen: hide the status and navigation bars
        if (Build.VERSION.SDK_INT >= 19)
            findViewById(R.id.container).setSystemUiVisibility(3078);

        Intent intent = getIntent();
        // Without the extra there is nothing to play. The failure is tracked, a short error toast
        // is shown, and the activity closes before any player is built.
        if (!intent.hasExtra("Arguments")) {
            App.getAnalytics().track("ERR_VIDEO_PLAYER_EXTRAS", Params.of("intent", getIntent().toString()));
            Toast.makeText(this, getString(R.string.video_play_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        VideoPlayerActivity$Arguments arg = intent.getParcelableExtra("Arguments");
        mimeType = arg.getMimeType();
        Extractor extractor;
        // Only a mime type containing "webm", such as "video/webm", gets the WebM extractor;
        // "video/mp4" and every other type fall back to MP4.
        if (arg.getMimeType().contains("webm"))
            extractor = new WebmExtractor();
        else
            extractor = new Mp4Extractor();
        Uri uri = Uri.fromFile(new File(arg.getPath()));

        GalteTorFileDataSource ksfd = new GalteTorFileDataSource();
        player = new VideoPlayerController(this, uri, ksfd, extractor);

        mVideoView.setKeepScreenOn(true);
        // The player is registered as the surface holder's callback, so it learns when the surface
        // it draws into is created or destroyed.
        mVideoView.getHolder().addCallback(player);
        mediaController = new VideoMediaController(this);

        mediaController.setAnchorView(mContainer);
        mContainer.setOnTouchListener(new VideoTouchListener(this));
        mContainer.setOnKeyListener(new VideoKeyListener(this));
        // A non-null Integer from getLastCustomNonConfigurationInstance() becomes the position applied in onResume.
        Integer restoredState = (Integer) getLastCustomNonConfigurationInstance();
        if (restoredState != null) {
            seekPosition = restoredState;
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returned on a configuration change and read back in onCreate, through
        // getLastCustomNonConfigurationInstance, as the Integer resume position.
        return player.getPlayerControl().getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.prepare();
        mediaController.setMediaPlayer(player.getPlayerControl());
        mediaController.setEnabled(true);

        // A position of zero, the default on a fresh start, skips the seek, so playback begins at
        // the start.
        if (seekPosition > 0) {
            player.getPlayerControl().seekTo(seekPosition);
        }

        player.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving the position before pausing lets the next onResume seek back to it: a value of
        // 42000 saved here is the value sought to on return.
        seekPosition = player.getPlayerControl().getCurrentPosition();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // player stays null when onCreate finished early for lack of the extra, and Android then
        // goes straight to onDestroy.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
