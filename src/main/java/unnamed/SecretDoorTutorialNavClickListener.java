/*
 * Click handler that holds only the secret door tutorial activity and calls its onCancel with the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.SecretDoorTutorialActivity;

public final class SecretDoorTutorialNavClickListener implements View.OnClickListener {
  private final SecretDoorTutorialActivity activity;

  private SecretDoorTutorialNavClickListener(SecretDoorTutorialActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to build the listener.
   */
  public static View.OnClickListener create(SecretDoorTutorialActivity activity) {
    return new SecretDoorTutorialNavClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCancel(view);
  }
}
