package unnamed;

public final class NotificationsOnSupplier implements Supplier<Boolean> {

    private final UserSettings source;

    private NotificationsOnSupplier(UserSettings source) {
        this.source = source;
    }

    public static Supplier<Boolean> of(UserSettings source) {
        return new NotificationsOnSupplier(source);
    }

    @Override
    public Boolean call() {
        // Reads the setting on every call, so later changes are seen.
        return source.isNotificationsOn();
    }
}
