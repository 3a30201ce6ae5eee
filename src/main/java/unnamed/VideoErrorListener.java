/*
 * Media player error handler for the legacy video player: it logs both error codes, shows a short
 * loading error toast and closes the activity.
 */
package unnamed;

import com.galtetor.app.R;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.galtetor.app.media.view.LegacyVideoPlayerActivity;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final LegacyVideoPlayerActivity activity;

    public VideoErrorListener(LegacyVideoPlayerActivity target) {
        this.activity = target;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Logger.e("onError, what=%d extra=%d", Integer.valueOf(i), Integer.valueOf(i2));
        Toast.makeText(this.activity, this.activity.getString(R.string.error_loading_media), Toast.LENGTH_SHORT).show();
        this.activity.finish();
        // Returning false tells the player the error was not handled, so a completion listener, if
        // one is set, is called as well.
        return false;
    }
}
