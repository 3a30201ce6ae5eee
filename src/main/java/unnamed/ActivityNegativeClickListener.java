/*
 * Dialog button callback that hands the dialog and the clicked button index to the activity's
 * onConfirmDelete, keeping no state beyond the activity it was created for.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.sync.view.PrivateCloudActivity;


public final class ActivityNegativeClickListener implements DialogInterface.OnClickListener {
  private final PrivateCloudActivity activity;

  private ActivityNegativeClickListener(PrivateCloudActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a fresh listener bound to the given activity.
   */
  public static DialogInterface.OnClickListener create(PrivateCloudActivity activity) {
    return new ActivityNegativeClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onConfirmDelete(dialog, which);
  }
}
