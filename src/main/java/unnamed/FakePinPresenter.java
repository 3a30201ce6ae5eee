package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.galtetor.app.App;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.core.manifests.storage.media.MediaManifest;

/**
 * Handles the fake pin settings: toggling it, setting its password and opening the
 * main screen with the fake manifest.
 */
public class FakePinPresenter {
    private final BaseLockActivity activity;
    private final ManifestSource<MediaManifest> manifestProvider;
    final LockScreenCallback view;
    final PinPrefs fakePinSettings;

    public FakePinPresenter(BaseLockActivity activity, LockScreenCallback view) {
        this(activity, view, App.getAccount(), App.getManifestRepo().getManifest(MediaManifestType.FAKE));
    }

    public FakePinPresenter(BaseLockActivity activity, LockScreenCallback view, AccountSession accountManager, ManifestSource<MediaManifest> manifestProvider) {
        this.view = Preconditions.checkNotNull(view, "view");
        this.activity = Preconditions.checkNotNull(activity, "activity");
        this.manifestProvider = Preconditions.checkNotNull(manifestProvider);
        this.fakePinSettings = new PinPrefs(activity);

        // Shows as checked only if the pref and the FAKE_PIN feature are both on.
        view.setFakePinChecked(fakePinSettings.isFakePinEnabled() && accountManager.hasFeature(Feature.FAKE_PIN));
        view.showItem(fakePinSettings.getLockType());
    }

    /**
     * Opens the main screen with the fake manifest. Note that it won't launch if there are no
     * items in it.
     */
    public void openMainIfAllowed() {
        // Without document records the fake screen is refused and the user sees a
        // failed-authentication toast.
        if (hasNoItems()) {
            Toast.makeText(activity, R.string.fake_pin_failed_authentication, Toast.LENGTH_LONG).show();
        } else {
            // Switched before MainActivity starts, so it opens on the fake manifest.
            App.getManifestRepo().setActiveManifest(MediaManifestType.FAKE);

            Intent intent = MainActivity.createIntent(activity);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so back cannot return to the
            // real content.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.finish();
            activity.launchActivity(intent);
            // Zero resources turn off the transition animation.
            activity.overridePendingTransition(0, 0);

        }
    }

    /**
     * Handles when the user clicks enable/disable the option. Note that calling this method only works
     * when the user has a premium feature set.
     */
    public void enableFakePin() {
        // toggleFakePin itself does not check the feature; this call is its only guard.
        UpgradeDialogs.runOrShowUpgrade(activity, Feature.FAKE_PIN, this::toggleFakePin);
    }

    /**
     * Helps enabling and disabling fake pin with the current {@link PinPrefs} value.
     */
    void toggleFakePin() {
        fakePinSettings.setFakePinEnabled(!fakePinSettings.isFakePinEnabled());
        view.setFakePinChecked(fakePinSettings.isFakePinEnabled());
    }

    /**
     * Shows an inline {@link PinSetupScreen} which remains consistent with the current {@link LockType} selected
     * by the user.
     */
    public void showPinDialog() {
        // The validator is given the master password, which the new fake pin is checked against.
        PinSetupScreen passwordView = new PinSetupScreen(activity, fakePinSettings.getLockType(), new PasswordSimilarityValidator(fakePinSettings.getMasterPassword()));
        passwordView.setCallback(new FakePinCallback(this));
        view.showContainer(passwordView.getRootView(), passwordView);
    }

    /**
     * Returns whether the fake manifest has no document records.
     */
    private boolean hasNoItems() {
        MediaManifest manifest = manifestProvider.b().a();

        // Counts only document records in the fake manifest.
        return manifest.records().b(DocumentRecord.class).h().u().b() == 0;
    }
}
