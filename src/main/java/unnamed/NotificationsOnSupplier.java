/*
 * A Func0 that re-reads UserSettings.isNotificationsOn at every call, so no value is cached here
 * and each call reflects the setting at that moment.
 */
package unnamed;

import rx.functions.Func0;

public final class NotificationsOnSupplier implements Func0<Boolean> {

    private final UserSettings source;

    private NotificationsOnSupplier(UserSettings source) {
        this.source = source;
    }

    public static Func0<Boolean> of(UserSettings source) {
        return new NotificationsOnSupplier(source);
    }

    @Override
    public Boolean call() {
        return source.isNotificationsOn();
    }
}
