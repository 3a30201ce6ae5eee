/*
 * Shows the upgrade-required dialog fragment for a source string, then tracks an
 * UPGRADE_REQUIRED_VIEW event carrying that source under "from".
 */
package unnamed;

import android.app.Activity;

import com.galtetor.app.App;

final class UpgradeDialogRunnable implements Runnable {
  private final Activity activity;
  private final String source;

  private UpgradeDialogRunnable(Activity activity, String source) {
    this.activity = activity;
    this.source = source;
  }

  public static Runnable create(Activity activity, String source) {
    return new UpgradeDialogRunnable(activity, source);
  }

  @Override public void run() {
    DialogUtils.showDialogFragment(activity, UpgradeRequiredDialogFragment.newInstance(source), "UpgradeRequiredDialogFragment");

    App.getAnalytics().track("UPGRADE_REQUIRED_VIEW", "from", source);
  }
}
