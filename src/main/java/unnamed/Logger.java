/*
 * Forwards every call to Timber at a fixed level, so output goes to whatever trees were planted
 * through plant; with none planted, calls reach no tree. Each long-named method (verbose, debug,
 * info, warn, error) calls its one-letter counterpart, and log, logError and logException reuse
 * those too. A change to a one-letter method therefore reaches all its aliases. The message and
 * args go to Timber unchanged, for it to format.
 */
package unnamed;

import timber.log.Timber;

/**
 * The app's logging facade over Timber: short and long names for each level, plus the trees it logs to.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Trees stack: each planted tree receives every later call, and planting the same tree twice
     * duplicates its output.
     */
    public static void plant(LogTree tree) {
        Timber.plant(tree);
    }

    public static void v(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void v(Throwable t, String message, Object... args) {
        Timber.v(t, message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void verbose(String message, Object... args) {
        v(message, args);
    }

    public static void verbose(Throwable t, String message, Object... args) {
        v(t, message, args);
    }

    public static void debug(String message, Object... args) {
        d(message, args);
    }

    public static void debug(Throwable t, String message, Object... args) {
        d(t, message, args);
    }

    public static void info(String message, Object... args) {
        i(message, args);
    }

    public static void info(Throwable t, String message, Object... args) {
        i(t, message, args);
    }

    public static void warn(String message, Object... args) {
        w(message, args);
    }

    public static void warn(Throwable t, String message, Object... args) {
        w(t, message, args);
    }

    public static void error(String message, Object... args) {
        e(message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        e(t, message, args);
    }

    /** Goes to the crash log: INFO and above reach the planted crash-reporting tree. */
    public static void log(String message, Object... args) {
        // Both log overloads use INFO rather than DEBUG, so their messages pass a tree that keeps
        // only INFO and above.
        i(message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        i(t, message, args);
    }

    /**
     * logError and logException behave the same: both log the throwable at ERROR.
     */
    public static void logError(Throwable t, String message, Object... args) {
        e(t, message, args);
    }

    public static void logException(Throwable t, String message, Object... args) {
        e(t, message, args);
    }
}
