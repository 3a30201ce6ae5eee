/*
 * Long-press handler for the secret door tutorial. It calls showConfirmDialog with the
 * SecretDoorPrefs fixed at creation and the pressed view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.SecretDoorTutorialActivity;

public final class SecretDoorTutorialLongClickListener implements View.OnLongClickListener {
  private final SecretDoorTutorialActivity activity;
  private final SecretDoorPrefs prefs;

  private SecretDoorTutorialLongClickListener(SecretDoorTutorialActivity activity, SecretDoorPrefs prefs) {
    this.activity = activity;
    this.prefs = prefs;
  }

  public static View.OnLongClickListener create(SecretDoorTutorialActivity activity, SecretDoorPrefs prefs) {
    return new SecretDoorTutorialLongClickListener(activity, prefs);
  }

  @Override
  public boolean onLongClick(View view) {
    // The activity's answer becomes the long-click result; returning true tells Android the press
    // was consumed, so no ordinary click follows it.
    return activity.showConfirmDialog(prefs, view);
  }
}
