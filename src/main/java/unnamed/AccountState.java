/*
 * Maps each account state to the numeric code stored under local key 1. fromCode scans every value
 * and returns absent when no state has that code.
 */
package unnamed;

public enum AccountState {
    INITIAL(0),
    LOCAL(1),
    VERIFIED(2),
    LOCKED(3),
    RELOGIN(4);

    final long value;

    AccountState(final int value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public static Optional<AccountState> fromCode(final long code) {
        for (final AccountState v : values()) {
            if (v.value == code) {
                return Optional.of(v);
            }
        }

        return Optional.absent();
    }
}
