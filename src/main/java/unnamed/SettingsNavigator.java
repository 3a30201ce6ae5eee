/*
 * Fills a settings list and maps a chosen entry to its screen. The constructor feeds the
 * SettingsItemListCallback the lists from SettingsItem.generalSettings(account),
 * advancedSettings() and infoSettings(), through onItemsAdded, onItemsRemoved and onItemsSelected.
 * onSettingSelected launches one activity per SettingsItem constant through
 * BaseLockActivity.launchActivity.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.app.help.view.HelpActivity;
import com.galtetor.app.settings.view.AboutSettingsActivity;
import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.settings.view.AlbumLockSettingsActivity;
import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;
import com.galtetor.app.settings.view.FakePinSettingsActivity;
import com.galtetor.app.settings.view.LockScreenSettingsActivity;
import com.galtetor.app.settings.view.SecretDoorSettingsActivity;
import com.galtetor.app.settings.view.ThemeSettingsActivity;
import com.galtetor.app.sync.view.PrivateCloudActivity;

public class SettingsNavigator {

    private final BaseLockActivity activity;
    private final SettingsItemListCallback view;

    public SettingsNavigator(BaseLockActivity activity,
                             SettingsItemListCallback view) {
        // The short constructor takes the account from App.getAccount(); only the generalSettings
        // list depends on it.
        this(activity, view, App.getAccount());
    }

    public SettingsNavigator(BaseLockActivity activity,
                             SettingsItemListCallback view,
                             AccountSession account) {
        // The view is called inside this constructor, so it must already be ready to receive items
        // when this object is created.
        this.activity = Preconditions.checkNotNull(activity, "activity");
        this.view = Preconditions.checkNotNull(view, "view");
        // These three calls run once, in this order, during construction, so the view has every
        // list before any onSettingSelected call can reach this object.
        this.view.onItemsAdded(SettingsItem.generalSettings(account));
        this.view.onItemsRemoved(SettingsItem.advancedSettings());
        this.view.onItemsSelected(SettingsItem.infoSettings());
    }

    public void onSettingSelected(SettingsItem item) {
        // A constant without a case here falls through and nothing is launched; a null item throws
        // a NullPointerException at the switch.
        switch (item) {
            case ACCOUNT:
                activity.launchActivity(AccountSettingsActivity.createIntent(activity));
                break;
            case PREMIUM:
                // PREMIUM is the only entry that opens an upsell intent instead of a settings
                // activity, passing along the string "account_status".
                activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "account_status"));
                break;
            case LOCK_SCREEN:
                activity.launchActivity(LockScreenSettingsActivity.createIntent(activity));
                break;
            case PRIVATE_CLOUD:
                activity.launchActivity(PrivateCloudActivity.createIntent(activity));
                break;
            case THEMES:
                activity.launchActivity(ThemeSettingsActivity.createIntent(activity));
                break;
            case BREAKIN_ALERTS:
                activity.launchActivity(BreakinAlertsSettingsActivity.newIntent(activity));
                break;
            case FAKE_PIN:
                activity.launchActivity(FakePinSettingsActivity.newIntent(activity));
                break;
            case SECRET_DOOR:
                activity.launchActivity(SecretDoorSettingsActivity.createIntent(activity));
                break;
            case ALBUM_LOCK:
                activity.launchActivity(AlbumLockSettingsActivity.newIntent(activity));
                break;
            case HELP_SUPPORT:
                activity.launchActivity(HelpActivity.newIntent(activity));
                break;
            case ABOUT:
                activity.launchActivity(AboutSettingsActivity.createIntent(activity));
                break;
        }
    }
}
