/*
 * Static facade that picks one CompatImpl when the class loads and forwards both calls to that
 * single instance. API 12 (Honeycomb MR1) and up gets ViewAnimatorHelper; older devices get
 * DefaultViewFactory.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class CompatViews {
  private static CompatImpl impl;

  static {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
      impl = new ViewAnimatorHelper();
    } else {
      impl = new DefaultViewFactory();
    }
  }

  public static Animation2 getState() {
    return impl.getState();
  }

  public static void apply(View view) {
    impl.apply(view);
  }
}
