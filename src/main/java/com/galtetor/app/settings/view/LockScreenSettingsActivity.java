/*
 * Shows and edits lock screen settings as the view side of a SettingsPresenter. onCreate binds the
 * layout fields and creates the presenter, and each row click is then forwarded to one presenter
 * method. The presenter in turn uses the LockScreenSettingsView methods here to update switches
 * and text or to open dialogs. Dialog buttons get listener objects built from this activity and
 * the dialog's adapter or inputs; the public methods that take those same arguments, such as
 * onLockTypeConfirmed, hand the user's choice to the presenter. The lockTypeDialog and
 * timeoutDialog fields let an older dialog be closed before a new one replaces it.
 */
package com.galtetor.app.settings.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.R;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import unnamed.AppInfo;
import unnamed.AppPickerDialog;
import android.support.v7.app.AlertDialog;
import unnamed.DialogUtils;
import unnamed.AlbumKindResolver;
import unnamed.Feature;
import unnamed.LockScreenAltDialogClickListener;
import unnamed.LockScreenAltViewClickListener;
import unnamed.LockScreenDialogClickListener;
import unnamed.LockScreenItemClickListener;
import unnamed.LockScreenSettingsView;
import unnamed.LockScreenTextClickListener;
import unnamed.LockScreenValueListener;
import unnamed.LockScreenViewClickListener;
import unnamed.LockType;
import unnamed.LockTypeRadioAdapter;
import unnamed.SettingsPresenter;
import unnamed.SlidingActivity;
import unnamed.StringRadioAdapter;

public class LockScreenSettingsActivity extends SlidingActivity implements LockScreenSettingsView {
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.lock_screen_settings_change_lock_type_container) LinearLayout mChangeLockContainer;
    @Bind(R.id.lock_screen_settings_change_lock_type) TextView mChangeLock;
    @Bind(R.id.lock_screen_settings_lock_type) TextView mLockType;
    @Bind(R.id.lock_screen_settings_lock_type_container) LinearLayout mLockTypeContainer;
    @Bind(R.id.lock_screen_settings_hide_touches_switch) SwitchCompat mHideTouchesSwitch;
    @Bind(R.id.lock_screen_settings_hide_touches_container) Button mHideTouchesContainer;
    @Bind(R.id.lock_screen_settings_fingerprint_unlock_container) FrameLayout mFingerprintUnlockContainer;
    @Bind(R.id.lock_screen_settings_fingerprint_unlock) Button mFingerprintUnlockButton;
    @Bind(R.id.lock_screen_settings_fingerprint_unlock_switch) SwitchCompat mFingerprintUnlockSwitch;
    @Bind(R.id.lock_screen_settings_pin_timeout_container) View mLockScreenTimeoutContainer;
    @Bind(R.id.lock_screen_settings_pin_timeout) Button mLockScreenTimeoutButton;
    @Bind(R.id.lock_screen_settings_pin_timeout_switch) SwitchCompat mLockScreenTimeoutSwitch;
    @Bind(R.id.lock_screen_settings_facedown_lock) Button mFacedownLockButton;
    @Bind(R.id.lock_screen_settings_facedown_lock_switch) SwitchCompat mFacedownLockSwitch;
    @Bind(R.id.lock_screen_settings_facedown_lock_action_container) LinearLayout mFacedownLockActionContainer;
    @Bind(R.id.lock_screen_settings_facedown_lock_action_title) TextView mFacedownLockActionTitle;
    @Bind(R.id.lock_screen_settings_facedown_lock_action) TextView mFacedownLockAction;

    /**
     * Set in onCreate after binding. Every click handler and confirm method uses it, so none of
     * them may run before onCreate.
     */
    private SettingsPresenter presenter;
    /**
     * The dialog from showItems; dismissDialog and the next showItems call close it.
     */
    private AlertDialog timeoutDialog;
    /**
     * The dialog from showOptions; refreshState and the next showOptions call close it.
     */
    private AlertDialog lockTypeDialog;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LockScreenSettingsActivity.class);
        // With CLEAR_TOP, an instance of this activity already in the task has the activities
        // above it finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and bind must run before the
     * presenter and toolbar calls touch the bound views.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_settings);
        ButterKnife.bind(this);
        presenter = new SettingsPresenter(this, this);
        mToolbar.setTitle(R.string.setting_header_lock_screen);
        setupToolbar(mToolbar);
        // When the kind from AlbumKindResolver lacks PIN_TIMEOUT, the timeout row is removed from
        // the layout rather than disabled. Calls that update its switch still work, but the row
        // stays hidden.
        if (!AlbumKindResolver.getKind().canUseFeature(Feature.PIN_TIMEOUT)) {
            mLockScreenTimeoutContainer.setVisibility(View.GONE);
        }
    }

    @Override public void setTitleRes(int resId) {
        mLockType.setText(resId);
    }

    @Override public void setIconRes(int iconRes) {
        // The id is used as a string resource for the text of mChangeLock.
        mChangeLock.setText(iconRes);
    }

    @Override public void setEnabledState(boolean enabled) {
        mHideTouchesSwitch.setChecked(enabled);
    }

    @Override public void setVisibleState(boolean visible) {
        // GONE takes the fingerprint row out of the layout, so the rows below it move up.
        mFingerprintUnlockContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void setChecked(boolean checked) {
        mFingerprintUnlockSwitch.setChecked(checked);
    }

    @Override public void setHapticEnabled(boolean enabled) {
        mLockScreenTimeoutSwitch.setChecked(enabled);
    }

    /**
     * One flag drives the switch and also whether the action row's two text views are enabled, so
     * the action row is enabled only while the switch is on.
     */
    @Override public void setHidden(boolean hidden) {
        mFacedownLockSwitch.setChecked(hidden);
        mFacedownLockAction.setEnabled(hidden);
        mFacedownLockActionTitle.setEnabled(hidden);
    }

    @Override public void showTitle(String faceDownAction) {
        mFacedownLockAction.setText(faceDownAction);
    }

    /**
     * Builds a fresh single-choice dialog each time, first dismissing any dialog left from an
     * earlier call so only one stays open.
     */
    @Override public void showOptions(String[] options, String selected) {
        if (lockTypeDialog != null) {
            lockTypeDialog.dismiss();
        }
        // Preselect the current option, falling back to the first one
        int position = 0;
        // For example, options {"A","B","C"} with selected "B" gives position 1. A selected value
        // not in the array, or null, leaves position 0. equals is called on each option, so the
        // array must not hold null entries.
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(selected)) {
                position = i;
                break;
            }
        }
        // The adapter holds the current selection, which both the item-click listener and the
        // positive button read.
        StringRadioAdapter adapter = new StringRadioAdapter(options, position);
        lockTypeDialog = DialogUtils.showSingleChoiceDialog(this, R.string.lock_screen_settings_facedown_select_lock,
                adapter, position, LockScreenDialogClickListener.create(adapter));
        // If no dialog came back, nothing is stored and no button is wired.
        if (lockTypeDialog != null) {
            // A listener set directly on the button replaces the default handling, so pressing it
            // does not close the dialog by itself. Here the dialog is closed only by refreshState
            // or the next showOptions call.
            lockTypeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    LockScreenViewClickListener.create(LockScreenSettingsActivity.this, adapter));
        }
    }

    /**
     * Only moves the adapter's selection. The choice reaches the presenter only through
     * onLockTypeConfirmed.
     */
    public static void onLockTypeSelected(StringRadioAdapter adapter, DialogInterface dialog, int i) {
        adapter.setSelectedPosition(i);
    }

    public void onLockTypeConfirmed(StringRadioAdapter adapter, View view) {
        // Sends the selected string to the presenter as the face-down action and leaves the dialog
        // open.
        presenter.onFaceDownActionSelected(adapter.getSelectedItem());
    }

    /**
     * Closes only the face-down action dialog, not the timeout dialog.
     */
    @Override public void refreshState() {
        if (lockTypeDialog != null) {
            lockTypeDialog.dismiss();
        }
    }

    /**
     * Follows the same pattern as showOptions but for LockType items, with the preselected index
     * given by the caller instead of looked up.
     */
    @Override public void showItems(LockType[] items, int selectedPosition) {
        if (timeoutDialog != null) {
            timeoutDialog.dismiss();
        }
        LockTypeRadioAdapter adapter = new LockTypeRadioAdapter(items, selectedPosition);
        timeoutDialog = DialogUtils.showSingleChoiceDialog(this, R.string.lock_screen_timeout_form_title, adapter,
                selectedPosition, LockScreenAltDialogClickListener.create(adapter));
        if (timeoutDialog != null) {
            timeoutDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    LockScreenAltViewClickListener.create(LockScreenSettingsActivity.this, adapter));
        }
    }

    /**
     * Only moves the selection; onTimeoutConfirmed passes it on.
     */
    public static void onTimeoutSelected(LockTypeRadioAdapter adapter, DialogInterface dialog, int which) {
        adapter.setSelectedPosition(which);
    }

    public void onTimeoutConfirmed(LockTypeRadioAdapter adapter, View view) {
        // Hands the chosen LockType to the presenter and leaves the dialog open until
        // dismissDialog is called.
        presenter.selectLockType(adapter.getSelectedItem());
    }

    @Override public void showChooser() {
        final AppPickerDialog dlg = new AppPickerDialog(this);
        dlg.setTitle(R.string.lock_screen_settings_facedown_url_title);
        dlg.show();
        // The listener is attached after show, built from this activity and the picker;
        // onThemeSelected takes that same pair.
        dlg.setOnAppSelectedListener(LockScreenValueListener.create(this, dlg));
    }

    /**
     * Passes the chosen app to the presenter first, then closes the picker.
     */
    public void onThemeSelected(AppPickerDialog dlg, AppInfo appInfo) {
        presenter.onLockAppSelected(appInfo);
        dlg.dismiss();
    }

    @Override public void showDetails() {
        AlertDialog d = DialogUtils.showEditTextDialog(this, R.string.lift_settings_facedown_form_title, R.string.lift_settings_facedown_form_body);
        if (d != null) {
            // The edit field is looked up inside the returned dialog, so that dialog's layout must
            // contain dialog_edit_text.
            EditText text = (EditText) d.findViewById(R.id.dialog_edit_text);
            d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(LockScreenTextClickListener.create(LockScreenSettingsActivity.this, text, d));
        }
    }

    public void onUrlConfirmed(EditText edit, AlertDialog dlg, View view) {
        String url = edit.getText().toString().trim();
        boolean isValidUrl = true;
        // Default to http when no scheme was entered
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }
        try {
            // & evaluates both sides. toURI either returns a URI or throws, and any URL or URI
            // syntax error lands in the catch as invalid.
            isValidUrl = isValidUrl & new URL(url).toURI() != null;
            // The dot check runs on the whole string with the scheme added, and the scheme itself
            // contains no dot.
            isValidUrl = isValidUrl & (url.contains("."));
        } catch (MalformedURLException | URISyntaxException e) {
            isValidUrl = false;
        }
        if (!isValidUrl) {
            Toast.makeText(LockScreenSettingsActivity.this, R.string.lift_settings_facedown_error, Toast.LENGTH_SHORT).show();
        } else {
            presenter.onWebSelected(url);
            dlg.dismiss();
        }
    }

    /**
     * Closes only the timeout dialog from showItems.
     */
    @Override public void dismissDialog() {
        if (timeoutDialog != null) {
            timeoutDialog.dismiss();
        }
    }

    @Override public void showItem(LockType selectedItem) {
        // Asks for confirmation before changing the lock type. The chosen item is captured in the
        // button's listener, which hands it with this dialog to onSingleChoiceConfirmed.
        AlertDialog dialog = DialogUtils.showMessageDialog(this, R.string.lock_screen_select_lock_type_dialog_message);
        if (dialog != null) {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setText(R.string.lock_screen_select_lock_type_dialog_button);
            positiveButton.setOnClickListener(LockScreenItemClickListener.create(this, selectedItem, dialog));
        }
    }

    public void onSingleChoiceConfirmed(LockType selectedItem, AlertDialog dialog, View v) {
        // Applies the change through the presenter first, then closes the confirmation dialog.
        presenter.changeLockType(selectedItem);
        dialog.dismiss();
    }

    @OnClick(R.id.lock_screen_settings_lock_type_container)
    public void onLockTypeClick() {
        // Each @OnClick handler below forwards one row click to a single presenter method and
        // keeps no state of its own.
        presenter.showLockTypes();
    }

    @OnClick(R.id.lock_screen_settings_change_lock_type_container)
    public void onChangeLockTypeClick() {
        presenter.showLockTypeDialog();
    }

    @OnClick(R.id.lock_screen_settings_facedown_lock)
    public void onFacedownLockClick() {
        presenter.toggleFaceDownLock();
    }

    @OnClick(R.id.lock_screen_settings_facedown_lock_action_container)
    public void onFacedownLockActionClick() {
        presenter.showFaceDownActions();
    }

    @OnClick(R.id.lock_screen_settings_hide_touches_container)
    public void onHideTouchesClick() {
        presenter.toggleHideTouches();
    }

    @OnClick(R.id.lock_screen_settings_fingerprint_unlock)
    public void onFingerprintUnlockClick() {
        presenter.requestTouchIdToggle();
    }

    @OnClick(R.id.lock_screen_settings_pin_timeout)
    public void onLockScreenTimeoutClick() {
        presenter.requestPinTimeout();
    }
}
