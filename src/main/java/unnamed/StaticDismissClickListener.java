/*
 * Shared dialog button listener with no state that forwards the dialog and button index to the
 * activity's static onDeleteLaterClicked. Since it captures nothing, one instance serves every
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.sync.view.PrivateCloudActivity;


public final class StaticDismissClickListener implements DialogInterface.OnClickListener {
  private static final StaticDismissClickListener INSTANCE = new StaticDismissClickListener();

  private StaticDismissClickListener() {
  }

  public static DialogInterface.OnClickListener instance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PrivateCloudActivity.onDeleteLaterClicked(dialog, which);
  }
}
