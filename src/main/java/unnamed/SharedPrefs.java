/*
 * Static accessors over three private SharedPreferences files, holding general settings, FAQ
 * ratings and hint counters. Most writers use apply. Each getter supplies its own default for a
 * missing key, which callers treat as never set: -1 for generic ints and longs, false for
 * booleans, and 0 for the open count and hint counters. Several features pair a recorder with
 * readers, such as the open count with the upsell downgrade values, and recordInstall with its
 * timestamp, date and version.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {

    private static SharedPreferences prefs(final Context context) {
        // Keys and file names are persisted strings; renaming one makes earlier stored values
        // unreadable.
        return context.getSharedPreferences("com.brivelor.galtetor.preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences faqPrefs(final Context context) {
        return context.getSharedPreferences("com.brivelor.galtetor.faq", Context.MODE_PRIVATE);
    }

    private static SharedPreferences hintPrefs(final Context context) {
        return context.getSharedPreferences("com.brivelor.galtetor.preferences.hints", Context.MODE_PRIVATE);
    }

    public static void setIntPref(final Context context, final String pref, final int value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        prefs(context).edit().putInt(pref, value).apply();
    }

    public static void setLongPref(final Context context, final String pref, final long value) {
        prefs(context).edit().putLong(pref, value).apply();
    }

    public static void setBooleanPref(final Context context, final String pref, final boolean flag) {
        prefs(context).edit().putBoolean(pref, flag).apply();
    }

    public static boolean getBooleanPref(final Context context, final String pref) {
        return prefs(context).getBoolean(pref, false);
    }

    public static int getIntPref(final Context context, final String pref) {
        // Returns -1 when the key is missing, which callers cannot tell apart from a stored -1.
        return prefs(context).getInt(pref, -1);
    }


    public static long getLongPref(final Context context, final String pref) {
        return prefs(context).getLong(pref, -1);
    }

    public static void incrementAppOpenCount(final Context context) {
        // Reads, then writes the incremented value: a stored 4 becomes 5, and a missing count
        // starts from 0 and becomes 1.
        int currentCount = getAppOpenCount(context);
        setIntPref(context, "app-lifetime-open-count", ++currentCount);
    }

    public static int getAppOpenCount(final Context context) {
        return prefs(context).getInt("app-lifetime-open-count", 0);
    }

    public static void setHintInt(final Context context, final String hint, final int value) {
        hintPrefs(context).edit().putInt(hint, value).apply();
    }

    public static int getHintInt(final Context context, final String hint) {
        // Hint counters default to 0, not -1.
        return hintPrefs(context).getInt(hint, 0);
    }


    public static int getLastReviewedVersion(Context context) {
        // Returns -1 until setLastReviewedVersion has run.
        return getIntPref(context, "last-reviewed-version");
    }

    public static void setLastReviewedVersion(Context context, final int version) {
        setIntPref(context, "last-reviewed-version", version);
    }

    public static void setPreferencesSharedFromOutside(final Context context, final boolean hasShared) {
        setBooleanPref(context, "preferences-has-shared-from-outside", hasShared);
    }


    public static long getUpdateHintDismissedTime(Context context) {
        return getLongPref(context, "update-hint-dismissed-time");
    }

    public static void setUpdateHintDismissedTime(Context context, final long timestamp) {
        setLongPref(context, "update-hint-dismissed-time", timestamp);
    }

    /**
     * Returns the number of opens since the last recordUpsellDowngrade. For example, recorded at
     * count 10 and now at 13 gives 3. Returns Optional.absent() if it was never recorded.
     */
    public static Optional<Integer> getUpsellDowngradeOpenCount(final Context context) {
        // The -1 default stands for "never recorded", since recordUpsellDowngrade stores a count
        // of 0 or more.
        int lastDowngrade = prefs(context).getInt("upsell_downgrader_last_open_count", -1);
        if (lastDowngrade == -1) {
            return Optional.absent();
        } else {
            return Optional.of(Integer.valueOf(getAppOpenCount(context) - lastDowngrade));
        }
    }

    public static Optional<Long> getUpsellDowngradeTime(final Context context) {
        // getLongPref's -1 default marks a missing time, which is mapped to absent.
        long lastDowngradeTime = getLongPref(context, "upsell_downgrader_last_time");
        if (lastDowngradeTime == -1) {
            return Optional.absent();
        } else {
            return Optional.of(Long.valueOf(lastDowngradeTime));
        }
    }

    /**
     * Stores the current time in milliseconds and the current open count; that count is the
     * baseline getUpsellDowngradeOpenCount subtracts from.
     */
    public static void recordUpsellDowngrade(final Context context) {
        setLongPref(context, "upsell_downgrader_last_time", System.currentTimeMillis());
        setIntPref(context, "upsell_downgrader_last_open_count", getAppOpenCount(context));
    }


    public static String getSignupDate(final Context context) {
        // Returns null when recordInstall has never run.
        return prefs(context).getString("signup-date", null);
    }

    public static void recordInstall(final Context context, final boolean force) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes only when no install timestamp is stored, unless force is set; a forced call
        // overwrites all three values.
        if (force || getInstallTimestamp(context) == -1) {
            // Seconds, unlike the millisecond times stored elsewhere in this class.
            long now = System.currentTimeMillis() / 1000L;
            editor.putLong("install-timestamp", now);
            // A date string in the yyyyMMdd form from UserInfoUtils.
            editor.putString("signup-date", UserInfoUtils.getTodayDateString());
            editor.putInt("initial-install-version", 724);
            editor.apply();
        }
    }

    public static long getInstallTimestamp(final Context context) {
        return prefs(context).getLong("install-timestamp", -1);
    }

    public static int getInitialInstallVersion(final Context context) {
        return prefs(context).getInt("initial-install-version", -1);
    }

    public static Optional<Long> getLastCrashTime(final Context context) {
        long time = prefs(context).getLong("last-crash-time", -1);
        if (time == -1) {
            return Optional.absent();
        } else {
            return Optional.of(Long.valueOf(time));
        }
    }


    public static void recordCrash(final Context context) {
        // commit writes synchronously, so the time is on disk before this returns, unlike the
        // apply calls elsewhere.
        prefs(context).edit().putLong("last-crash-time", System.currentTimeMillis()).commit();
    }

    /**
     * Set a long pref representing when the last support requested was made.
     */
    public static void recordSupportRequestSent(final Context c) {
        SharedPreferences prefs = prefs(c);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("support-request-sent", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Check if the support ping has been sent within a time (in days) ago.
     */
    public static boolean wasSupportRequestSentWithin(final Context c, final long days) {
        SharedPreferences prefs = prefs(c);
        long time = prefs.getLong("support-request-sent", -1);
        // With days 7 the window is 604,800,000 ms: a request sent 6 days ago returns true, one
        // sent 8 days ago returns false, and -1 (never sent) returns false. The product is
        // computed in long because days is a long.
        return time != -1 &&
                (time + days * 24 * 60 * 60 * 1000) >
                        System.currentTimeMillis();
    }

    /**
     * Get the last known dynamic config
     */
    public static String getDynamicConfig(final Context context) {
        SharedPreferences prefs = prefs(context);
        // Returns null when nothing is stored.
        return prefs.getString("dynamic-config", null);
    }

    /**
     * Set the last known dynamic config.
     */
    public static void setDynamicConfig(final Context context, final String serializedConfig) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dynamic-config", serializedConfig);
        editor.apply();
    }

    public static boolean hasInstalledRootDirectory(Context c) {
        SharedPreferences prefs = prefs(c);
        return prefs.getBoolean("has-installed-root-directory", false);
    }

    public static void setInstalledRootDirectory(Context c) {
        SharedPreferences prefs = prefs(c);
        prefs.edit().putBoolean("has-installed-root-directory", true).apply();
    }


    /// FAQ methods

    public static void setRated(final Context context, final String category) {
        // Stored in the FAQ file under "rated-" plus the category, which isRated reads back with
        // the same prefix.
        faqPrefs(context).edit().putBoolean("rated-" + category, true).apply();
    }

    public static boolean isRated(final Context context, final String category) {
        return faqPrefs(context).getBoolean("rated-" + category, false);
    }

    /// MIGRATION METHODS
    /// These methods allow us to determine if we have performed certain one-time migrations

    public static boolean hasMigratedStaticKey(Context c) {
        SharedPreferences prefs = prefs(c);
        // Stays false until setMigratedStaticKey runs; nothing in this class sets it back.
        return prefs.getBoolean("has-migrated-static-key", false);
    }

    public static void setMigratedStaticKey(Context c) {
        SharedPreferences prefs = prefs(c);
        prefs.edit().putBoolean("has-migrated-static-key", true).apply();
    }

    public static boolean isWelcomeDialogRequired(Context context) {
        return prefs(context).getBoolean("welcome-dialog-required", false);
    }

    public static void setWelcomeDialogRequired(Context context, boolean required) {
        prefs(context).edit().putBoolean("welcome-dialog-required", required).apply();
    }

    public static boolean isFreePremiumProgressHintDismissed(Context context) {
        // Getter and setter must keep using this exact key string, or stored values are lost.
        return prefs(context).getBoolean("free-premium-progress-hint-dimissed", false);
    }

    public static void setFreePremiumProgressHintDismissed(Context context, boolean dismissed) {
        prefs(context).edit().putBoolean("free-premium-progress-hint-dimissed", dismissed).apply();
    }
}
