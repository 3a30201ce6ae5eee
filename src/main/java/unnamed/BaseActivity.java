package unnamed;

import android.content.Intent;

public abstract class BaseActivity extends CoreController {
  /**
   * @return The hosting BaseLockActivity
   */
  public BaseLockActivity getHostActivity() {
    // Throws ClassCastException if this is hosted by any other activity type.
    return (BaseLockActivity) getActivity();
  }

  public void startActivityUnlocked(Intent intent) {
    // Cleared before startActivity so the flag is already off when the new screen starts.
    BaseLockActivity.clearLockRequired();
    super.startActivity(intent);
  }

  /**
   * Override to handle a bus event.
   *
   * @param event The posted BusEvent
   */
  public void handleBusEvent(BusEvent event) {
  }

  /**
   * Override to set up the shared floating action menu when this page is shown.
   */
  public void setFab(com.github.clans.fab.FloatingActionMenu fab) {
  }

  /**
   * Override to handle refresh calls.
   */
  public void refresh() {
  }

  /**
   * Overridable hook; does nothing by default.
   */
  public void onReady() {
  }
}
