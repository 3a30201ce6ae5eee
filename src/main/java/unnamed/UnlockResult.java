/*
 * Immutable unlock outcome that pairs a numeric code (0 for none, 1 for success, 2 for failure)
 * with an optional password string.
 */
package unnamed;

public class UnlockResult {
    /**
     * These shared constants carry a null value.
     */
    public static final UnlockResult SUCCESS = UnlockResult.success(null);
    public static final UnlockResult NONE = UnlockResult.none(null);
    public static final UnlockResult FAILURE = UnlockResult.failure(null);

    public final int code;
    public final String value;

    private UnlockResult(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public static UnlockResult success(String password) {
        return new UnlockResult(1, password);
    }

    public static UnlockResult none(String password) {
        return new UnlockResult(0, password);
    }

    public static UnlockResult failure(String password) {
        return new UnlockResult(2, password);
    }

    /**
     * Equality looks only at code, so success("1234") equals SUCCESS even though their values
     * differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof UnlockResult && this.code == ((UnlockResult) obj).code;
    }
}
