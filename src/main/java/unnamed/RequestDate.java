/*
 * Holds a millisecond timestamp and formats it on demand as an HTTP date. toString gives the same
 * text, so the object can be concatenated straight into a header.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The moment a request is signed, written as an HTTP Date header (RFC 1123, GMT).
 */
public final class RequestDate {
    private final long millis;

    public RequestDate(long millis) {
        this.millis = millis;
    }

    public String toHeaderValue() {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the day and month names in English, as the header format needs.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    @Override
    public String toString() {
        return toHeaderValue();
    }
}
