/*
 * A static holder for one Otto Bus, and register and unregister just forward to it.
 */
package unnamed;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holds the app's single event bus. Manifests post to it from their worker threads, so it accepts
 * any thread.
 */
public final class BusProvider {
    /**
     * Otto delivers each event on the posting thread, so subscribers may run off the main thread.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        // Otto throws IllegalArgumentException for an object that was never registered.
        BUS.unregister(subscriber);
    }
}
