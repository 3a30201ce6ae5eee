/*
 * Enumerates what an account is waiting on, with the int kept under local key 210. fromValue
 * returns absent for unmatched values such as -1.
 */
package unnamed;

public enum  PendingAction {
    INITIAL(0),
    PENDING_LOGIN(1),
    PENDING_SIGNUP(2),
    PENDING_INVITE(3);

    final int value;
    PendingAction(int val) {
        this.value = val;
    }

    static Optional<PendingAction> fromValue(final int val) {
        for (final PendingAction action : values()) {
            if (action.value == val) {
                return Optional.of(action);
            }
        }

        return Optional.absent();
    }
}
