/*
 * Holds user settings as server-synced values under numeric keys, with syncedKeys listing the keys
 * reported to the server. Each constructor queues a refresh that records the timezone offset and
 * language; the single-argument one does this through SettingsInitTask, which also imports the
 * stored email. Notification and sync changes made through the Async methods run later on the
 * component queue, and turning notifications on also forces sync on.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class UserSettings extends AccountBaseRequest {
    /**
     * Returned from getServerKeys. Keys outside this array, such as 100, are not in that list.
     */
    private static final long[] syncedKeys = new long[]{
            4L, 5L, 6L, 7L, 12L, 13L, 14L, 16L, 23L, 18L, 32L
    };

    /*package*/ UserSettings(final AccountComponent component) {
        super(component, AccountType.SETTINGS);
        getAccountComponent().enqueue(new SettingsInitTask(this));
    }

    /*package*/ UserSettings(final AccountComponent component,
                             final Map<Long, Object> fromValues) {
        super(component, fromValues);
        registerRefresher();
    }

    /*package*/ UserSettings(final AccountComponent component,
                             final Map<Long, Object> fromValues,
                             final boolean overwrite) {
        super(component, fromValues, overwrite);
        registerRefresher();
    }

    /*package*/ final void registerRefresher() {
        getAccountComponent().enqueue(UserSettingsRefresh.of(this));
    }


    /*package*/ void refreshDeviceInfo() {
        // The offset is in seconds for the current moment, so it follows daylight saving; for
        // example, UTC+2 gives 7200.
        setServerValue(13L, TimeZone.getDefault().getOffset(new Date().getTime()) / 1000);
        setServerValue(14L, Locale.getDefault().getLanguage());

        // if the server data has no notification setting yet, send the local one
        if (!getServerData().containsKey(16L)) {
            // The first value sent copies the sync flag, which itself defaults to true.
            setNotificationsOnAsync(isSyncEnabled());
        }
    }

    public boolean isNotificationsOn() {
        return getServerBoolean(16L, true);
    }

    public void setNotificationsOnAsync(boolean val) {
        getAccountComponent().enqueue(SettingsUpdateTask.of(this, val));
    }

    /*package*/ void setNotificationsOn(boolean val) {
        setServerValue(16L, val);
        // Enabling notifications also enables sync, while disabling them leaves sync as it is.
        if (val) {
            setServerValue(5L, true);
        }
    }

    public boolean isSyncEnabled() {
        return getServerBoolean(5L, true);
    }

    public void setSyncEnabledAsync(boolean val) {
        getAccountComponent().enqueue(new SettingsToggleTask(this, val));
    }

    public boolean isCloudBackupOn() {
        return getServerBoolean(18L, true);
    }

    public void setCloudBackupOn(boolean val) {
        setServerValue(18L, val);
    }

    public boolean isSpaceSaveAllowed() {
        return getServerBoolean(23L, false);
    }

    public void setSpaceSaveEnabled(boolean val) {
        setServerValue(23L, val);
    }

    public String getAccountEmail() {
        return getServerString(12L);
    }

    public void setAccountEmail(String val) {
        // A null or empty value removes the key instead of storing an empty string.
        if (TextUtils.isEmpty(val)) {
            removeServerValue(12L);
        } else {
            setServerValue(12L, val);
        }
    }

    public String getDisplayName() {
        return getServerString(32L);
    }

    public void setDisplayName(String val) {
        setServerValue(32L, val);
    }


    @Override
    protected long[] getServerKeys() {
        return syncedKeys;
    }

    public int getRetryCount() {
        return getServerInt(100L);
    }

    @Override
    protected String generateId() {
        // A fixed id, so every settings record has the same id.
        return "002";
    }

    @Override
    public boolean applyServerValues(Map<Long, Object> values) {
        return super.applyServerValues(values);
    }
}
