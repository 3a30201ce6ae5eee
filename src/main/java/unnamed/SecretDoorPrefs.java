/*
 * Keeps the secret door switch in the default shared preferences; the switch counts as on only
 * when the account has the SECRET_DOOR feature and the stored flag is true.
 */
package unnamed;

import android.content.Context;

public class SecretDoorPrefs extends PreferencesBase {
    private AccountSession accountFeatures;

    public SecretDoorPrefs(Context context, AccountSession accountFeatures) {
        super(context);
        this.accountFeatures = Preconditions.checkNotNull(accountFeatures, "account manager");
    }

    public boolean isSecretDoorEnabled() {
        return accountFeatures.hasFeature(Feature.SECRET_DOOR) &&
                getPrefs().getBoolean("pref_secret_door", false);
    }

    /**
     * Writes the flag without checking the feature, so a stored true stays hidden until the
     * feature is present.
     */
    public void setSecretDoorEnabled(boolean enabled) {
        getEditor().putBoolean("pref_secret_door", enabled).apply();
    }
}
