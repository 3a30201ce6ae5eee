/*
 * Once the media player is prepared, starts playback, fixes screen orientation to match the
 * video's shape, and hides the progress bar and the playback controls.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.galtetor.app.media.view.LegacyVideoPlayerActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final LegacyVideoPlayerActivity activity;

    public VideoPreparedListener(LegacyVideoPlayerActivity target) {
        this.activity = target;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();

        // Portrait (1) for taller-than-wide video, landscape (0) for wider; for example 1080 wide
        // by 1920 high gives portrait, and a square video leaves orientation unchanged.
        if (mediaPlayer.getVideoHeight() > mediaPlayer.getVideoWidth()) {
            this.activity.setRequestedOrientation(1);
        } else if (mediaPlayer.getVideoWidth() > mediaPlayer.getVideoHeight()) {
            this.activity.setRequestedOrientation(0);
        }
        LegacyVideoPlayerActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        LegacyVideoPlayerActivity.getMediaController(this.activity).hide();
    }
}
