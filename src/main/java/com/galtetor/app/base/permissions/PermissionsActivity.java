/*
 * Runs a runtime permission request for other code: createIntent packs the permission names and
 * request code into an Intent, onCreate asks the platform for them, and onRequestPermissionsResult
 * passes the answer to PermissionRequester.onResult and then finishes the activity.
 */
package com.galtetor.app.base.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import unnamed.PermissionRequester;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionsActivity extends Activity {
  private static final String EXTRA_PERMISSIONS = "PermissionsActivity.EXTRA_PERMISSIONS";
  private static final String EXTRA_REQUEST_CODE = "PermissionsActivity.EXTRA_REQUEST_CODE";

  public static Intent createIntent(Context context, String[] permissions, int requestCode) {
    Intent intent = new Intent(context, PermissionsActivity.class);
    intent.putExtra(EXTRA_PERMISSIONS, permissions);
    intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
    // The new-task flag lets callers start this activity from a non-Activity context, such as an
    // application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    if (intent == null) {
      finish();
    } else if (savedInstanceState == null) {
      // This is skipped when state is being restored, so recreating the activity while the
      // permission dialog is showing does not issue a second request.
      String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
      // The request code falls back to 0 when the Intent does not carry one.
      int requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
      requestPermissions(permissions, requestCode);
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionRequester.onResult(requestCode, permissions, grantResults);
    finish();
  }
}
