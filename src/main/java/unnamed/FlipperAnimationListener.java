/*
 * Drives the import screen's transition animation: at start it fades the background and flips to
 * the second child, and at the end it re-enables back navigation.
 */
package unnamed;

import android.view.animation.Animation;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;

public class FlipperAnimationListener implements Animation.AnimationListener {
  final ImportContentUriProcessingActivity activity;

  public FlipperAnimationListener(ImportContentUriProcessingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    ImportContentUriProcessingActivity.setCanGoBack(activity, true);
    if (ImportContentUriProcessingActivity.getStorageName(activity) == null) {
      // With no storage name to show, the activity finishes itself 2000 ms later; otherwise it
      // stays open.
      AppExecutors.postDelayed(FinishActivityRunnable.create(activity), 2000);
    }
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // The 500 ms background cross-fade starts together with the flipper switch so both play at
    // once.
    ImportContentUriProcessingActivity.getBackgroundDrawable(activity).startTransition(500);
    activity.flipper.setDisplayedChild(1);
  }
}
