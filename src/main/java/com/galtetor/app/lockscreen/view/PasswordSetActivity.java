/*
 * Opens the PIN setup screen. It reads SKIP_FRONT_DOOR through Arguments, defaulting to false, and
 * has LockScreenLauncher build the screen. If a screen comes back, its root view is added to the
 * activity's content frame; otherwise the activity stays empty.
 */
package com.galtetor.app.lockscreen.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.galtetor.app.base.utilities.Arguments;

import unnamed.LockScreenLauncher;
import unnamed.PinSetupScreen;
import unnamed.ThemedActivity;

public class PasswordSetActivity extends ThemedActivity {

  /**
   * SKIP_FRONT_DOOR is the same key onCreate reads back. CLEAR_TOP reuses an existing instance in
   * the task rather than stacking another.
   */
  public static Intent createIntent(Context context, boolean skipFrontDoor) {
      final Intent intent = new Intent(context, PasswordSetActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("SKIP_FRONT_DOOR", skipFrontDoor);
      return intent;
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    Arguments arguments = new Arguments(this, bundle);
    final boolean skipFrontDoor = arguments.getArgumentOrDefault("SKIP_FRONT_DOOR", Boolean.valueOf(false)).booleanValue();

    PinSetupScreen lockScreen = new LockScreenLauncher(this, App.getMediaSync(), skipFrontDoor)
        .getLockScreen();
    // Without a screen nothing is added, so the activity shows no content.
    if (lockScreen != null) {
      ViewGroup container = ButterKnife.findById(this, android.R.id.content);
      container.addView(lockScreen.getRootView());
    }
  }
}
