/*
 * Screen shown while the app lacks WRITE_EXTERNAL_STORAGE. onResume requests the permission, and
 * its result comes back to onPermissionResult. On a grant, the app status is set to normal, the
 * app's launch activity is started and the process exits. The close button goes to the home
 * screen, and the settings button opens this app's system details page, where the permission can
 * be granted by hand before returning here.
 */
package com.galtetor.app.main.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import android.support.v4.content.ContextCompat;

import com.galtetor.app.App;
import com.galtetor.app.R;

import unnamed.PermissionResult;
import unnamed.PermissionRequester;
import unnamed.NoStoragePermissionCallback;
import unnamed.AppStatus;
import unnamed.CoreActivity;

public class NoStoragePermissionActivity extends CoreActivity {

    @Bind(R.id.close)
    Button closeButton;
    @Bind(R.id.settings)
    Button settingsButton;

    /**
     * Stops the request from repeating after a denial, unless the permission has since been
     * granted; only onCreate resets it.
     */
    private boolean permissionDenied;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, NoStoragePermissionActivity.class);
        // With CLEAR_TOP, any activities above an existing instance in the task are finished
        // rather than a new copy being stacked on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_no_storage_permission);
        ButterKnife.bind(this);
        // Reset on each creation, so a recreated activity asks again even after an earlier denial.
        permissionDenied = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Asks on each resume until one answer is a denial; after that, a grant made in settings
        // still goes through.
        if (!permissionDenied || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.request(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(NoStoragePermissionCallback.create(this));
        }
    }

    public void onPermissionResult(PermissionResult result) {
        // On a denial the screen stays as it is; the flag only stops the next onResume from asking
        // again.
        if (!result.isGranted()) {
            permissionDenied = true;
            return;
        }

        App.appStatus = AppStatus.NORMAL;
        Context context = getBaseContext();
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Relaunch the app and end this process
        startActivity(mStartActivity);
        Runtime.getRuntime().exit(0);
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        // Sends the user to the launcher without finishing this activity, so coming back runs
        // onResume and the permission check again.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @OnClick(R.id.settings)
    public void onSettingsClick() {
        // ACTION_APPLICATION_DETAILS_SETTINGS picks its app from a "package:" URI, for example
        // "package:" followed by the package name.
        Uri packageUri = Uri.parse("package:" + App.getInstance().getPackageName());
        Intent applicationDetailsSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        startActivity(applicationDetailsSettingsIntent);
    }
}
