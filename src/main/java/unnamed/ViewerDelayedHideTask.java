/*
 * Runnable that calls showProgress on the viewer activity if its controls are still visible when
 * it runs.
 */
package unnamed;

import com.galtetor.app.base.view.ViewerActivity;

public class ViewerDelayedHideTask implements Runnable {
  final ViewerActivity activity;

  public ViewerDelayedHideTask(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (ViewerActivity.isControlsVisible(activity)) {
      activity.showProgress();
    }
  }
}
