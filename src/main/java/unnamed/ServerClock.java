/*
 * currentTimeMillis adds a stored offset to the device clock. update recomputes that offset from
 * one request's four timestamps and saves it to private SharedPreferences, where the constructor
 * reads it back. Before the first update the offset is 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The server's time as seen from this device. Each sync response carries the server's time when
 * the request arrived and when the reply left; with the local send and receive times they give the
 * clock offset the way NTP does. The offset is kept across runs.
 */
public class ServerClock {
    private static final String PREFS = "server-clock";
    private static final String OFFSET_KEY = "offset";

    private final SharedPreferences prefs;
    /**
     * The field is volatile so that readers on other threads see an offset written by update.
     */
    private volatile long offsetMillis;

    public ServerClock(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.offsetMillis = prefs.getLong(OFFSET_KEY, 0L);
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /**
     * requestTs and responseTs are local milliseconds; serverReceived and serverSent are the
     * server's milliseconds from the reply headers. Missing headers leave the offset unchanged.
     */
    public void update(long requestTs, String serverReceived, String serverSent, long responseTs) {
        if (serverReceived == null || serverSent == null) {
            return;
        }
        // A header that is present but not a number throws NumberFormatException before the offset
        // is touched.
        long t1 = Long.parseLong(serverReceived.trim());
        long t2 = Long.parseLong(serverSent.trim());
        // Example: the request leaves at 1000 local, the server receives it at 1600 and replies at
        // 1700, and the reply arrives at 1300 local. ((1600-1000)+(1700-1300))/2 = 500, so the
        // server is 500 ms ahead. Integer division drops any half.
        offsetMillis = ((t1 - requestTs) + (t2 - responseTs)) / 2;
        // apply writes in the background, and the new offset is already in use before the write
        // finishes.
        prefs.edit().putLong(OFFSET_KEY, offsetMillis).apply();
    }
}
