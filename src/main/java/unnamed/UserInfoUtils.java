/*
 * Static helpers for unit conversion, for finding the device account's email and for date strings
 * in a fixed yyyyMMdd format. Unlike DisplayUtils, the conversions accept a null context and then
 * return the input unchanged.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.TypedValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import timber.log.Timber;

public class UserInfoUtils {
    public static final Future<?> defaultFuture = new DefaultFuture();
    public static final Future<?> placeholderFuture = new PlaceholderFuture();


    public static int dpToPx(final Context context, final int dp) {
        // Truncates toward zero; with a null context dp is returned as if the density were 1.
        return null != context ? (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics())) : dp;
    }

    public static int pxToDp(final Context context, final int px) {
        // 100 px at density 3 gives 33.
        return null != context ? (int) (px / context.getResources().getDisplayMetrics().density) : px;
    }

    /**
     * Returns the first account name shaped like an email. It returns null when no name matches or
     * when the GET_ACCOUNTS permission is missing.
     */
    public static String getAccountEmail(final Context context) {
        String email = null;
        Account[] accountManager_accounts = null;
        try {
            accountManager_accounts = AccountManager.get(context).getAccounts();
        } catch (final SecurityException e) {
            Timber.e(e, "WTF, we don't seem to have GET_ACCOUNTS");
            return email;
        }

        // The whole name must match and end in a dot followed by lowercase letters, so a name
        // ending in ".COM" is skipped.
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+"); // Regex

        for (Account account : accountManager_accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                email = account.name;
                break; // Only get the first matching account.
            }
        }
        return email;
    }


    public static DateFormat getDateFormat() {
        // A new formatter is made per call because SimpleDateFormat instances cannot be shared
        // across threads. Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    public static String getTodayDateString() {
        return formatDate(Calendar.getInstance().getTime());
    }

    public static String formatDate(final Date date) {
        return getDateFormat().format(date);
    }
}
