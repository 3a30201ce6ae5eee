/*
 * Toggles the video activity's media controller on each touch-down and turns touch-up into a click
 * on the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.galtetor.app.media.view.VideoPlayerActivity;

public class VideoTouchListener implements View.OnTouchListener {
  final VideoPlayerActivity activity;

  public VideoTouchListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      if (VideoPlayerActivity.getMediaController(activity).isShowing()) {
        VideoPlayerActivity.getMediaController(activity).hide();
      } else {
        VideoPlayerActivity.getMediaController(activity).show();
      }
    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      view.performClick();
    }
    // Returning true consumes every event of the gesture, so the view's own click detection never
    // runs. The performClick on ACTION_UP stands in for it.
    return true;
  }
}
