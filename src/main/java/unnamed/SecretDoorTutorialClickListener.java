/*
 * Click handler that binds one SecretDoorPrefs to the secret door tutorial activity. A tap calls
 * onConfirm with those prefs and the tapped view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.SecretDoorTutorialActivity;

public final class SecretDoorTutorialClickListener implements View.OnClickListener {
  private final SecretDoorTutorialActivity activity;
  private final SecretDoorPrefs prefs;

  private SecretDoorTutorialClickListener(SecretDoorTutorialActivity activity, SecretDoorPrefs prefs) {
    this.activity = activity;
    this.prefs = prefs;
  }

  /**
   * The constructor is private, so this factory is the only way to build the listener, and callers
   * see only the View.OnClickListener type.
   */
  public static View.OnClickListener create(SecretDoorTutorialActivity activity,
      SecretDoorPrefs prefs) {
    return new SecretDoorTutorialClickListener(activity, prefs);
  }

  @Override
  public void onClick(View view) {
    activity.onConfirm(prefs, view);
  }
}
