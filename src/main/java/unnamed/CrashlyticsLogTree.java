package unnamed;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsLogTree extends LogTree {
    @Override
    public void log(final int priority, final String tag, final String message, final Throwable t) {
        // Only INFO and above go to the crash log
        if (priority > Log.DEBUG) Crashlytics.log(message);
        // Throwables are sent whatever the priority, but only when the filter accepts them.
        if (t != null && ExceptionFilter.isReportable(t)) Crashlytics.logException(t);
    }
}
