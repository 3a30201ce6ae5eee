/*
 * Holds one static helper that asks an activity to rebuild its options menu.
 */
package unnamed;

import android.app.Activity;

/**
 * Activity helpers
 */
class ActivityUtils {

  /** Wraps Activity.invalidateOptionsMenu() */
  static void invalidateMenu(Activity activity) {
    activity.invalidateOptionsMenu();
  }

}
