/*
 * Wires the views of LockScreenSettingsActivity onto the activity's fields, and unbind takes them
 * off again. bind looks up each view by id in source through the ButterKnife Finder, casts it to
 * the field's declared type and stores it on the target. For the seven clickable rows, bind also
 * installs a listener built from this binder and the target. unbind reverses bind by clearing
 * every field that bind filled. The field names used here must match the package-private fields
 * declared on the activity.
 */
package com.galtetor.app.settings.view;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

import unnamed.LockScreenChangeLockTypeClickListener;
import unnamed.LockScreenFacedownActionClickListener;
import unnamed.LockScreenFacedownClickListener;
import unnamed.LockScreenFingerprintClickListener;
import unnamed.LockScreenHideTouchesClickListener;
import unnamed.LockScreenLockTypeClickListener;
import unnamed.LockScreenTimeoutClickListener;

/**
 * Generic over T so a subclass of LockScreenSettingsActivity can use the same binding; T only
 * needs the fields assigned below.
 */
public class LockScreenSettingsActivity$$ViewBinder<T extends LockScreenSettingsActivity> implements ViewBinder<T> {
    /**
     * source is the object that every Finder call searches in, and target receives the views.
     * Every lookup is required, so a layout missing any of these ids makes findRequiredView fail
     * and bind stops partway, leaving the later fields unset.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // The quoted text only labels the field, and the method where one is wired, in the error
        // raised for a missing or mis-typed view. It does not affect the lookup.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // view is kept uncast so that the same object can be stored in the typed field and then
        // receive the click listener.
        view = (View) finder.findRequiredView(source, R.id.lock_screen_settings_lock_type_container, "field 'mLockTypeContainer' and method 'onLockTypeClick'");
        target.mLockTypeContainer = (LinearLayout) finder.castView(view, R.id.lock_screen_settings_lock_type_container, "field 'mLockTypeContainer'");
        // The description above names onLockTypeClick as the handler for clicks on this container.
        view.setOnClickListener(new LockScreenLockTypeClickListener(this, target));
        // Display-only views use one nested find-and-cast with no listener.
        target.mLockType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_lock_type, "field 'mLockType'"), R.id.lock_screen_settings_lock_type, "field 'mLockType'");
        view = (View) finder.findRequiredView(source, R.id.lock_screen_settings_change_lock_type_container, "field 'mChangeLockContainer' and method 'onChangeLockTypeClick'");
        target.mChangeLockContainer = (LinearLayout) finder.castView(view, R.id.lock_screen_settings_change_lock_type_container, "field 'mChangeLockContainer'");
        view.setOnClickListener(new LockScreenChangeLockTypeClickListener(this, target));
        target.mChangeLock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_change_lock_type, "field 'mChangeLock'"), R.id.lock_screen_settings_change_lock_type, "field 'mChangeLock'");
        view = (View) finder.findRequiredView(source, R.id.lock_screen_settings_hide_touches_container, "field 'mHideTouchesContainer' and method 'onHideTouchesClick'");
        // This container is cast to Button, so castView fails if the layout declares a different
        // widget type for this id.
        target.mHideTouchesContainer = (Button) finder.castView(view, R.id.lock_screen_settings_hide_touches_container, "field 'mHideTouchesContainer'");
        view.setOnClickListener(new LockScreenHideTouchesClickListener(this, target));
        target.mHideTouchesSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_hide_touches_switch, "field 'mHideTouchesSwitch'"), R.id.lock_screen_settings_hide_touches_switch, "field 'mHideTouchesSwitch'");
        // The fingerprint container gets no listener; only the inner button below takes clicks,
        // while the activity shows or hides the container.
        target.mFingerprintUnlockContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_fingerprint_unlock_container, "field 'mFingerprintUnlockContainer'"), R.id.lock_screen_settings_fingerprint_unlock_container, "field 'mFingerprintUnlockContainer'");
        view = (View) finder.findRequiredView(source, R.id.lock_screen_settings_fingerprint_unlock, "field 'mFingerprintUnlockButton' and method 'onFingerprintUnlockClick'");
        target.mFingerprintUnlockButton = (Button) finder.castView(view, R.id.lock_screen_settings_fingerprint_unlock, "field 'mFingerprintUnlockButton'");
        view.setOnClickListener(new LockScreenFingerprintClickListener(this, target));
        target.mFingerprintUnlockSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_fingerprint_unlock_switch, "field 'mFingerprintUnlockSwitch'"), R.id.lock_screen_settings_fingerprint_unlock_switch, "field 'mFingerprintUnlockSwitch'");
        // Stored as a plain View, so no cast step is needed; the activity hides this container
        // when PIN timeout is not available.
        target.mLockScreenTimeoutContainer = (View) finder.findRequiredView(source, R.id.lock_screen_settings_pin_timeout_container, "field 'mLockScreenTimeoutContainer'");
        view = (View) finder.findRequiredView(source, R.id.lock_screen_settings_pin_timeout, "field 'mLockScreenTimeoutButton' and method 'onLockScreenTimeoutClick'");
        target.mLockScreenTimeoutButton = (Button) finder.castView(view, R.id.lock_screen_settings_pin_timeout, "field 'mLockScreenTimeoutButton'");
        view.setOnClickListener(new LockScreenTimeoutClickListener(this, target));
        target.mLockScreenTimeoutSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_pin_timeout_switch, "field 'mLockScreenTimeoutSwitch'"), R.id.lock_screen_settings_pin_timeout_switch, "field 'mLockScreenTimeoutSwitch'");
        view = (View) finder.findRequiredView(source, R.id.lock_screen_settings_facedown_lock, "field 'mFacedownLockButton' and method 'onFacedownLockClick'");
        target.mFacedownLockButton = (Button) finder.castView(view, R.id.lock_screen_settings_facedown_lock, "field 'mFacedownLockButton'");
        view.setOnClickListener(new LockScreenFacedownClickListener(this, target));
        target.mFacedownLockSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_facedown_lock_switch, "field 'mFacedownLockSwitch'"), R.id.lock_screen_settings_facedown_lock_switch, "field 'mFacedownLockSwitch'");
        // This is the last clickable row. Its title and value text views, bound next, are enabled
        // together by the activity.
        view = (View) finder.findRequiredView(source, R.id.lock_screen_settings_facedown_lock_action_container, "field 'mFacedownLockActionContainer' and method 'onFacedownLockActionClick'");
        target.mFacedownLockActionContainer = (LinearLayout) finder.castView(view, R.id.lock_screen_settings_facedown_lock_action_container, "field 'mFacedownLockActionContainer'");
        view.setOnClickListener(new LockScreenFacedownActionClickListener(this, target));
        target.mFacedownLockActionTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_facedown_lock_action_title, "field 'mFacedownLockActionTitle'"), R.id.lock_screen_settings_facedown_lock_action_title, "field 'mFacedownLockActionTitle'");
        target.mFacedownLockAction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lock_screen_settings_facedown_lock_action, "field 'mFacedownLockAction'"), R.id.lock_screen_settings_facedown_lock_action, "field 'mFacedownLockAction'");
    }

    /**
     * Clears all eighteen fields that bind assigned. The click listeners set in bind are left on
     * the views.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mLockTypeContainer = null;
        target.mLockType = null;
        target.mChangeLockContainer = null;
        target.mChangeLock = null;
        target.mHideTouchesContainer = null;
        target.mHideTouchesSwitch = null;
        target.mFingerprintUnlockContainer = null;
        target.mFingerprintUnlockButton = null;
        target.mFingerprintUnlockSwitch = null;
        target.mLockScreenTimeoutContainer = null;
        target.mLockScreenTimeoutButton = null;
        target.mLockScreenTimeoutSwitch = null;
        target.mFacedownLockButton = null;
        target.mFacedownLockSwitch = null;
        target.mFacedownLockActionContainer = null;
        target.mFacedownLockActionTitle = null;
        target.mFacedownLockAction = null;
    }
}
