/*
 * Debounced click callback for the private cloud switch. doClick calls the activity's
 * onPrivateCloudSwitchClick, and DebouncingOnClickListener ignores clicks arriving before it
 * re-enables clicking, so a double tap toggles only once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.sync.view.PrivateCloudActivity;
import com.galtetor.app.sync.view.PrivateCloudActivity$$ViewBinder;

public class PrivateCloudSwitchClickListener extends DebouncingOnClickListener {
  final PrivateCloudActivity$$ViewBinder binder;
  final PrivateCloudActivity activity;

  public PrivateCloudSwitchClickListener(PrivateCloudActivity$$ViewBinder binder, PrivateCloudActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onPrivateCloudSwitchClick();
  }
}
