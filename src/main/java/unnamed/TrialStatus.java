/*
 * Trial progress with codes 0 to 3, where each ordinal equals its code. fromCode returns absent
 * for any other value.
 */
package unnamed;

public enum TrialStatus {
    NOT_STARTED(0),
    STARTING(1),
    IN_PROGRESS(2),
    ENDED(3);

    public final long code;
    TrialStatus(int code) {
        this.code = code;
    }

    public static Optional<TrialStatus> fromCode(long val) {
        for (TrialStatus status : values()) {
            if (status.code == val) {
                return Optional.of(status);
            }
        }

        return Optional.absent();
    }
}
