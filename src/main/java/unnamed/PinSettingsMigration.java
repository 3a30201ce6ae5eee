/*
 * Migration version 1 moves two boolean settings out of the named preferences file. The fake-PIN
 * flag goes to PinPrefs and the secret-door flag to SecretDoorPrefs; each defaults to false when
 * absent, and each key is removed after its value is copied.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtetor.app.App;

public class PinSettingsMigration extends MigrationTask {
    private Context context;

    public PinSettingsMigration(Context context) {
        super();
        this.context = context;
    }

    /**
     * Despite its name, this method performs the migration. Each remove is written with commit,
     * which is synchronous and returns whether the write succeeded. The method returns true only
     * when both removals were committed.
     */
    @Override
    public boolean canMigrate() {
        Logger.info("Migrating Settings");

        PinPrefs pinPrefs = new PinPrefs(context);
        SecretDoorPrefs secretDoorPrefs = new SecretDoorPrefs(context, App.getAccount());
        SharedPreferences prefs = App.getInstance().getSharedPreferences("com.brivelor.galtetor.preferences", Context.MODE_PRIVATE);

        pinPrefs.setFakePinEnabled(prefs.getBoolean("preference-pin-fake-enabled", false));
        boolean fakePinRemoved = prefs.edit().remove("preference-pin-fake-enabled").commit();

        secretDoorPrefs.setSecretDoorEnabled(prefs.getBoolean("feature-secret-door", false));
        boolean sdoorRemoved = prefs.edit().remove("feature-secret-door").commit();

        return fakePinRemoved && sdoorRemoved;
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
