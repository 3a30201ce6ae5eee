/*
 * Runnable that shows a short media loading error toast for the legacy video player; the video
 * player handler posts it through runOnUiThread before finishing the activity.
 */
package unnamed;

import com.galtetor.app.R;

import android.widget.Toast;

import com.galtetor.app.media.view.LegacyVideoPlayerActivity;

class VideoErrorToast implements Runnable {
    final VideoPlayerHandler handler;
    final LegacyVideoPlayerActivity activity;

    VideoErrorToast(VideoPlayerHandler target, LegacyVideoPlayerActivity activity) {
        this.handler = target;
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.activity.getString(R.string.error_loading_media), Toast.LENGTH_SHORT).show();
    }
}
