package unnamed;

import com.galtetor.app.App;
import com.galtetor.app.settings.view.SecretDoorTutorialActivity;

/**
 * Drives the secret door switch. The view's flag is always taken from SecretDoorPrefs, never kept
 * locally.
 */
public class SecretDoorPresenter extends LifecycleCallbacks {

    private final BaseLockActivity activity;
    private final SecretDoorFlagListener view;
    private final SecretDoorPrefs settings;

    public SecretDoorPresenter(BaseLockActivity activity, SecretDoorFlagListener view) {
        this(activity, view, new SecretDoorPrefs(App.getInstance(), App.getAccount()));
    }

    public SecretDoorPresenter(BaseLockActivity activity,
                               SecretDoorFlagListener view,
                               SecretDoorPrefs settings) {
        this.activity = Preconditions.checkNotNull(activity, "activity");
        this.view = Preconditions.checkNotNull(view, "view");
        this.settings = Preconditions.checkNotNull(settings, "settings");
    }

    public void onSecretDoorClick() {
        // toggleSecretDoor is not called directly. It is handed to UpgradeDialogs.runOrShowUpgrade
        // with the SECRET_DOOR feature.
        UpgradeDialogs.runOrShowUpgrade(activity, PremiumFeature.SECRET_DOOR, SecretDoorRunnable.create(this));
    }

    @Override
    public void onShow() {
        view.onFlagChanged(settings.isSecretDoorEnabled());
    }

    @Override
    public void onHide() {

    }

    // Disabling happens in place; enabling goes through the tutorial first.
    void toggleSecretDoor() {
        if (settings.isSecretDoorEnabled()) {
            settings.setSecretDoorEnabled(!settings.isSecretDoorEnabled());
            view.onFlagChanged(settings.isSecretDoorEnabled());
        } else {
            // The view is not updated on this path. The flag is read again in onShow.
            activity.launchActivity(SecretDoorTutorialActivity.createIntent(activity));
        }
    }
}
