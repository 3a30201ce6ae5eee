/*
 * Three verification states, each carrying a fixed int key.
 */
package unnamed;

public enum VerificationState {
    NOT_VERIFIED(0),
    VERIFIED(1),
    UNVERIFIABLE(2);

    /**
     * Maps a key back to its state. Any number outside 0 to 2, such as -1 or 3, falls back to
     * NOT_VERIFIED instead of throwing. This overloads the enum's built-in valueOf(String).
     */
    public static VerificationState valueOf(int key) {
        switch (key) {
            case 0:
                return NOT_VERIFIED;
            case 1:
                return VERIFIED;
            case 2:
                return UNVERIFIABLE;
        }

        return NOT_VERIFIED;
    }

    public final int key;

    VerificationState(int key) {
        this.key = key;
    }
}
