/*
 * Settings screen rows, each with an icon and a title resource, plus three builders that choose
 * which rows appear in the general, advanced and info sections. Section contents depend on the app
 * kind from AlbumKindResolver and, for the cloud row, on the account's SYNC feature. Every builder
 * returns an unmodifiable list in display order.
 */
package unnamed;

import com.galtetor.app.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum SettingsItem {
    ACCOUNT(R.drawable.ic_account_box_white_24dp, R.string.account_setting),
    PREMIUM(R.drawable.ic_stars_white_24dp, R.string.premium),
    LOCK_SCREEN(R.drawable.ic_lock_open_white_24dp, R.string.lock_screen),
    PRIVATE_CLOUD(R.drawable.ic_use_camera_white_24dp, R.string.private_cloud),
    THEMES(R.drawable.ic_invert_colors_white_24dp, R.string.theme_label),
    BREAKIN_ALERTS(R.drawable.ic_security_white_24dp, R.string.break_in_intruder_alerts),
    FAKE_PIN(R.drawable.ic_lock_white_24dp, R.string.fake_pin_title),
    SECRET_DOOR(R.drawable.ic_visibility_off_white_24dp, R.string.secret_door_title),
    ALBUM_LOCK(R.drawable.ic_collections_white_24dp, R.string.album_locks),
    HELP_SUPPORT(R.drawable.ic_help_outline_white_24dp, R.string.help_support),
    ABOUT(R.drawable.ic_info_outline_white_24dp, R.string.about);

    public final int icon;
    public final int title;

    SettingsItem(int icon, int title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * A family vault gives only ACCOUNT and LOCK_SCREEN. Any other kind gives ACCOUNT, PREMIUM,
     * LOCK_SCREEN and THEMES, with PRIVATE_CLOUD inserted before THEMES when the account has SYNC.
     */
    public static List<SettingsItem> generalSettings(AccountSession accountManager) {
        boolean isFamilyVault = AlbumKindResolver.getKind() == AppType.FAMILY_VAULT;

        List<SettingsItem> items = new ArrayList<>();
        items.add(ACCOUNT);
        if (!isFamilyVault) {
            items.add(PREMIUM);
        }
        items.add(LOCK_SCREEN);
        if (accountManager.hasFeature(Feature.SYNC) && !isFamilyVault) {
            items.add(PRIVATE_CLOUD);
        }
        if (!isFamilyVault) {
            items.add(THEMES);
        }
        return Collections.unmodifiableList(items);
    }

    /**
     * FAMILY_VAULT gets no advanced rows and DOCS gets break-in alerts and album locks; every
     * other kind also gets FAKE_PIN and SECRET_DOOR between those two.
     */
    public static List<SettingsItem> advancedSettings() {
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
            return Collections.emptyList();
        } else if (AlbumKindResolver.getKind() == AppType.DOCS) {
            return Collections.unmodifiableList(Arrays.asList(
                    BREAKIN_ALERTS,
                    ALBUM_LOCK));
        }
        return Collections.unmodifiableList(Arrays.asList(
                BREAKIN_ALERTS,
                FAKE_PIN,
                SECRET_DOOR,
                ALBUM_LOCK));
    }

    public static List<SettingsItem> infoSettings() {
        return Collections.unmodifiableList(Arrays.asList(HELP_SUPPORT, ABOUT));
    }
}
