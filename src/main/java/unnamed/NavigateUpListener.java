/*
 * Click listener for the toolbar navigation icon. It calls the activity's onNavigationClick, which
 * by default acts like pressing back.
 */
package unnamed;

import android.view.View;

final class NavigateUpListener implements View.OnClickListener {

  private final ThemedActivity activity;

  private NavigateUpListener(ThemedActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ThemedActivity activity) {
    return new NavigateUpListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onNavigationClick(view);
  }
}
