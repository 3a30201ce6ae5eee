package unnamed;

import com.galtetor.app.App;
import com.github.ajalt.reprint.core.Reprint;

/**
 * Provides implementation for the actions of {@link LockScreenSettingsView}.
 */
public class SettingsPresenter {

    private final BaseLockActivity activity;
    final PinPrefs settings;
    final LockScreenSettingsView view;

    /**
     * Creates a new presenter attached to the given view.
     *
     * @param activity The activity creating this view.
     * @param view     The view to attach.
     */
    public SettingsPresenter(BaseLockActivity activity, LockScreenSettingsView view) {
        // The view is filled from the saved prefs as soon as the presenter is built.
        this.activity = fou.a(activity, "activity");
        this.view = fou.a(view, "view");
        settings = new PinPrefs(activity);
        updateLockTypeLabels();
        showAppVersion();
        updateFaceDownSummary();
        view.setEnabledState(settings.isHideTouches());
        view.setChecked(settings.isFingerPinEnabled());
        // The pin timeout pref drives setHapticEnabled, both here and in togglePinTimeout.
        view.setHapticEnabled(settings.isPinTimeout());
    }

    /**
     * Toggles the hide touches option.
     */
    public void toggleHideTouches() {
        settings.setHideTouches(!settings.isHideTouches());

        view.setEnabledState(settings.isHideTouches());
        App.getAnalytics().track(settings.isHideTouches() ?
                "SETTINGS_HIDE_TOUCHES_ON" : "SETTINGS_HIDE_TOUCHES_OFF");
    }

    /**
     * Request to toggle TouchID on / off
     */
    public void requestTouchIdToggle() {
        // Runs toggleTouchId only if the account has TOUCHID; the same pattern guards pin timeout.
        UpgradeDialogs.runOrShowUpgrade(activity, Feature.TOUCHID, this::toggleTouchId);
    }

    /**
     * Toggles TouchID on / off
     */
    void toggleTouchId() {
        settings.setFingerPinEnabled(!settings.isFingerPinEnabled());

        view.setChecked(settings.isFingerPinEnabled());
        App.getAnalytics().track(settings.isFingerPinEnabled() ?
                "SETTINGS_FINGER_PIN_ON" : "SETTINGS_FINGER_PIN_OFF");
    }

    /**
     * Request to toggle pin timeout on / off
     */
    public void requestPinTimeout() {
        UpgradeDialogs.runOrShowUpgrade(activity, Feature.PIN_TIMEOUT, this::togglePinTimeout);
    }

    /**
     * Toggles pin timeout on / off
     */
    void togglePinTimeout() {
        settings.setPinTimeout(!settings.isPinTimeout());

        boolean enabled = settings.isPinTimeout();
        App.getAnalytics().track("ENABLED_PIN_TIMEOUT", "enabled", enabled ? "yes" : "no");

        view.setHapticEnabled(enabled);
    }

    /**
     * Toggles the face down lock option.
     */
    public void toggleFaceDownLock() {
        settings.setFaceDownLock(!settings.isFaceDownLock());

        boolean enabled = settings.isFaceDownLock();
        view.setHidden(enabled);
        // Sends the new face down state as a FeatureConfigChange, not just a saved pref.
        ghc.a().c(new FeatureConfigChange(Feature.FACE_DOWN_LOCK, enabled));
        App.getAnalytics().track(enabled ?
                "SETTINGS_FACEDOWN_LOCK_ON" : "SETTINGS_FACEDOWN_LOCK_OFF");
    }

    /**
     * Based on the face down lock action, it shows the appropriate set of choices.
     */
    public void showFaceDownActions() {
        // Does nothing while face down lock is off.
        if (settings.isFaceDownLock()) {
            // These keys must match the ones compared in onFaceDownActionSelected.
            view.showOptions(new String[]{
                    "CLOSE_APP",
                    "OPEN_APP",
                    "OPEN_WEB"
            }, settings.getFaceDownLockAction());
        }
    }

    /**
     * Based on the current lock type, it shows the appropriate set of choices.
     */
    public void showLockTypes() {
        // The selection is an ordinal, so the options must stay in LockType.values() order.
        view.showItems(LockType.values(), settings.getLockType().ordinal());
    }

    /**
     * Displays the full lock type screen, which is dependent on the selected lock type by the user.
     */
    public void showLockTypeDialog() {
        // The validator is given the fake master password. On success FaceDownLockCallback stores
        // the master password.
        PinSetupScreen passwordView = new PinSetupScreen(activity, settings.getLockType(), new PasswordSimilarityValidator(settings.getFakeMasterPassword()));
        passwordView.setCallback(new FaceDownLockCallback(this));
        view.showContainer(passwordView.getRootView(), passwordView);
    }

    /**
     * Dismisses the dialog if the lock type is unchanged. Otherwise it hands the lock type to the
     * view when fake pin is enabled, or asks for a new password.
     */
    public void selectLockType(LockType lockType) {
        if (settings.getLockType() == lockType) {
            view.dismissDialog();
        } else if (settings.isFakePinEnabled()) {
            view.dismissDialog();
            view.showItem(lockType);
        } else {
            changeLockType(lockType);
        }
    }

    /**
     * Changes the master password type to the given lock type.
     */
    public void changeLockType(LockType lockType) {
        PinSetupScreen passwordView = new PinSetupScreen(activity, lockType);
        passwordView.setCallback(new LockTypeCallback(this, lockType));
        view.showContainer(passwordView.getRootView(), passwordView);
    }

    /**
     * Updates the face down lock action from the last selected option.
     *
     * @param lockValue The string representing the face down lock action.
     */
    public void onFaceDownActionSelected(String lockValue) {
        view.refreshState();

        // Only CLOSE_APP is saved here. OPEN_APP and OPEN_WEB are saved later by onLockAppSelected
        // and onWebSelected, so the summary below still shows the previous action. An unknown
        // value saves nothing.
        if (lockValue.equals("CLOSE_APP")) {
            settings.setFaceDownLockAction("CLOSE_APP");
        } else if (lockValue.equals("OPEN_APP")) {
            view.showChooser();
        } else if (lockValue.equals("OPEN_WEB")) {
            view.showDetails();
        }

        updateFaceDownSummary();
        App.getAnalytics().track("SETTINGS_FACEDOWN_LOCK_ACTION",
                "type".toString(), lockValue);
    }

    /**
     * Saves the face down lock action to open the selected app.
     *
     * @param info The application info.
     */
    public void onLockAppSelected(AppInfo info) {
        settings.setFaceDownLockAction("OPEN_APP");
        settings.setFaceDownLockIntent(info.packageName);
        settings.setFaceDownLockIntentLabel(info.label);
        updateFaceDownSummary();
    }

    /**
     * Saves the face down lock action to open the given URL.
     *
     * @param url The URL to open when the device is face down.
     */
    public void onWebSelected(String url) {
        settings.setFaceDownLockAction("OPEN_WEB");
        // The URL serves as both the intent and its label.
        settings.setFaceDownLockIntent(url);
        settings.setFaceDownLockIntentLabel(url);
        updateFaceDownSummary();
    }

    private void showAppVersion() {
        // Visibility follows fingerprint support.
        view.setVisibleState(Reprint.isHardwarePresent());
    }

    /**
     * Updates the lock type labels.
     */
    final void updateLockTypeLabels() {
        LockType lockType = settings.getLockType();
        view.setTitleRes(lockType.string);
        view.setIconRes(lockType.changeString);
    }

    /**
     * Updates the face down lock labels.
     */
    private void updateFaceDownSummary() {
        view.setHidden(settings.isFaceDownLock());

        String appName = settings.getFaceDownLockIntentLabel();
        String action = FaceDownDetector.getActionLabel(activity, settings.getFaceDownLockAction());

        // We don't show the details for a close app action
        if (appName == null || settings.getFaceDownLockAction().equals("CLOSE_APP")) {
            view.showTitle(action);
        } else {
            view.showTitle(action + " - " + appName);
        }
    }
}
