/*
 * One-shot layout listener that builds the viewer's bar animators once view sizes are known. The
 * app bar slides up by the toolbar's height and the action button container slides down by its own
 * height, each over 500 ms. The listener then removes itself, so later layout passes keep the same
 * animators.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.galtetor.app.base.view.ViewerActivity;

public class ViewerLayoutSetup implements ViewTreeObserver.OnGlobalLayoutListener {
  final ViewerActivity activity;

  public ViewerLayoutSetup(ViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    // The heights are read here because before the first layout pass they are zero, which would
    // produce animators that move nothing.
    ViewTreeObserver observer = activity.appBarLayout.getViewTreeObserver();
    ViewerActivity.setTopAnimator(activity, ObjectAnimator.ofFloat(activity.appBarLayout, "translationY",
        0, -activity.toolbar.getHeight()));
    ViewerActivity.getTopAnimator(activity).setDuration(500);
    ViewerActivity.setBottomAnimator(activity,
        ObjectAnimator.ofFloat(activity.actionButtonContainer, "translationY", 0,
            activity.actionButtonContainer.getHeight()));
    ViewerActivity.getBottomAnimator(activity).setDuration(500);
    // removeOnGlobalLayoutListener exists from Jelly Bean on; older versions have only the
    // deprecated removeGlobalOnLayoutListener.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      observer.removeOnGlobalLayoutListener(this);
    } else {
      observer.removeGlobalOnLayoutListener(this);
    }
  }
}
