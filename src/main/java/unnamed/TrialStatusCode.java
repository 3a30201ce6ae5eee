/*
 * Server-side trial status with its integer code. Any unrecognised code maps to UNKNOWN instead of
 * failing.
 */
package unnamed;

public enum TrialStatusCode {
    UNKNOWN(Integer.MIN_VALUE),
    NOT_STARTED(0),
    IN_PROGRESS(1),
    ENDED(2);

    private final int serverCode;

    TrialStatusCode(final int serverCode) {
        this.serverCode = serverCode;
    }

    public int getServerCode() {
        return serverCode;
    }

    public static TrialStatusCode fromServerCode(final int code) {
        final TrialStatusCode val;
        // An explicit switch maps only 0 to 2, so a code like 3 or -1 yields UNKNOWN. These
        // numbers differ from TrialStatus, where IN_PROGRESS is 2.
        switch (code) {
            case 0:
                val = NOT_STARTED;
                break;
            case 1:
                val = IN_PROGRESS;
                break;
            case 2:
                val = ENDED;
                break;
            default:
                val = UNKNOWN;
                break;
        }

        return val;
    }
}
