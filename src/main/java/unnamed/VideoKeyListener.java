/*
 * Passes only the media play/pause key to the video activity's media controller. All other keys
 * return false so normal key handling goes on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.galtetor.app.media.view.VideoPlayerActivity;

public class VideoKeyListener implements View.OnKeyListener {
  final VideoPlayerActivity activity;

  public VideoKeyListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ?
        VideoPlayerActivity.getMediaController(activity).dispatchKeyEvent(keyEvent) : false;
  }
}
