/*
 * Tutorial screen that reuses the nag-screen layout with its upgrade text and button hidden, and
 * turns the secret door on after a confirmation. A long press on the image goes to a listener
 * built from this activity and prefs for the current account. showConfirmDialog opens a
 * confirmation dialog and wires its positive and negative buttons to listeners built from this
 * activity. onConfirm stores the flag, shows a toast and finishes, while onCancel just finishes.
 */
package com.galtetor.app.settings.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtetor.app.App;
import com.galtetor.app.R;

import unnamed.BaseLockActivity;
import android.support.v7.app.AlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogUtils;
import unnamed.SecretDoorPrefs;
import unnamed.SecretDoorTutorialClickListener;
import unnamed.SecretDoorTutorialLongClickListener;
import unnamed.SecretDoorTutorialNavClickListener;

public class SecretDoorTutorialActivity extends BaseLockActivity {
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SecretDoorTutorialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DeviceUtils.lockPortraitIfSmall(this);
        setContentView(R.layout.nag_screen);

        ImageView imageView = (ImageView) findViewById(R.id.nag_image);
        ((TextView) findViewById(R.id.nag_title)).setText(R.string.secret_door_tutorial_title);
        ((TextView) findViewById(R.id.nag_description)).setText(R.string.secret_door_tutorial_description);
        // GONE rather than INVISIBLE, so the hidden upgrade views take no space in the layout.
        TextView upgradeText = (TextView) findViewById(R.id.upgrade_text);
        upgradeText.setVisibility(View.GONE);
        Button upgradeButton = (Button) findViewById(R.id.upgrade_button);
        upgradeButton.setVisibility(View.GONE);
        // The prefs object is built once here, for whatever account App.getAccount returns at
        // creation time.
        imageView.setOnLongClickListener(SecretDoorTutorialLongClickListener.create(this, new SecretDoorPrefs(this,
            App.getAccount())));
    }

    /**
     * Returns false when the dialog helper gives back null, telling the caller that no dialog was
     * wired up; true otherwise.
     */
    public boolean showConfirmDialog(SecretDoorPrefs prefs, View view) {
        AlertDialog confirmDialog = DialogUtils.showConfirmationDialog(this, R.string.secret_door_dialog_title, R.string.secret_door_dialog_body);
        if (confirmDialog == null) {
            return false;
        }
        // Listeners set directly on the dialog buttons replace the dialog's own click handling, so
        // a tap no longer dismisses the dialog by itself; the new listeners decide what happens.
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(SecretDoorTutorialClickListener.create
            (this, prefs));
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(SecretDoorTutorialNavClickListener.create
            (this));

        return true;
    }

    public void onConfirm(SecretDoorPrefs prefs, View view) {
        // The flag is written before the toast and finish, so it is stored even though the screen
        // closes right after.
        prefs.setSecretDoorEnabled(true);
        Toast.makeText(this, R.string.secret_door_success_toast, Toast.LENGTH_LONG).show();
        finish();
    }

    public void onCancel(View view) {
        finish();
    }

    // Back is ignored on this screen.
    @Override public void onBackPressed() {}
}
