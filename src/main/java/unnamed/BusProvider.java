package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus, shared by the screens and managers that post or listen to app events.
 */
public final class BusProvider {

  private BusProvider() {
  }

  public static EventBus getBus() {
    return EventBus.getDefault();
  }

  public static void register(Object subscriber) {
    getBus().register(subscriber);
  }

  public static void unregister(Object subscriber) {
    getBus().unregister(subscriber);
  }
}
