// Stand-in for AdColony's log channels (ads are not rebuilt): messages go to logcat.
package unnamed;

import android.util.Log;

public class AdColonyLog {
    public static final AdColonyLog error = new AdColonyLog(Log.ERROR);

    private final int priority;

    private AdColonyLog(int priority) {
        this.priority = priority;
    }

    public void print(Object message) {
        Log.println(priority, "AdColony", String.valueOf(message));
    }
}
