/*
 * Names each ad slot and its config key, and leaves every allow decision to AdConfig, passing
 * itself so the answer can differ per slot.
 */
package unnamed;

import android.content.Context;

/**
 * Where an ad may show. The key names the location's entries in the remote ad config
 * ("<key>-enabled", "<key>-cadence").
 */
public enum AdLocation {
    BANNER("banner"),
    MEDIA_VIEWER("media-viewer"),
    ALBUM_INTERSTITIAL("album-interstitial");

    public final String key;

    AdLocation(String key) {
        this.key = key;
    }

    /**
     * Whether the account and the remote ad config allow ads here.
     */
    public boolean isLoadable(Context context, AccountSession account) {
        return AdConfig.INSTANCE.isAdAllowed(context, account, this);
    }
}
