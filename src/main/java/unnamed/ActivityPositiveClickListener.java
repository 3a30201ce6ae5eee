/*
 * Dialog button callback that passes the dialog and the clicked button index to the activity's
 * onDeletePrivateCloudConfirmed. It holds only the activity it was created for.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.sync.view.PrivateCloudActivity;


public final class ActivityPositiveClickListener implements DialogInterface.OnClickListener {
  private final PrivateCloudActivity activity;

  private ActivityPositiveClickListener(PrivateCloudActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a fresh listener bound to that activity.
   */
  public static DialogInterface.OnClickListener create(PrivateCloudActivity activity) {
    return new ActivityPositiveClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onDeletePrivateCloudConfirmed(dialog, which);
  }
}
