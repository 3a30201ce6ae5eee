/*
 * Debounced click callback for the delete action. doClick calls the activity's
 * onDeletePrivateCloudClick, and the DebouncingOnClickListener base drops clicks that arrive
 * before it re-enables clicking, so rapid taps act once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.sync.view.PrivateCloudActivity;
import com.galtetor.app.sync.view.PrivateCloudActivity$$ViewBinder;

public class DeletePrivateCloudClickListener extends DebouncingOnClickListener {
  final PrivateCloudActivity$$ViewBinder binder;
  final PrivateCloudActivity activity;

  public DeletePrivateCloudClickListener(PrivateCloudActivity$$ViewBinder binder, PrivateCloudActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onDeletePrivateCloudClick();
  }
}
