/*
 * Immutable snapshot of an email address's state: the email, the verified and error flags, and an
 * error message resource id, copied into public fields.
 */
package unnamed;

public class PinStatusSnapshot {
    public final String value;
    public final boolean enabled;
    public final boolean locked;
    public final int errorResourceId;

    public PinStatusSnapshot(String value, boolean enabled, boolean locked, int errorResourceId) {
        this.value = value;
        this.enabled = enabled;
        this.locked = locked;
        this.errorResourceId = errorResourceId;
    }

    /**
     * Reads getError() even when hasError() is false, so getError() must never return null, or
     * this throws NullPointerException.
     */
    public static PinStatusSnapshot from(EmailAddress emailAddress) {
        return new PinStatusSnapshot(emailAddress.getEmail(), emailAddress.isVerified(), emailAddress.hasError(), emailAddress.getError().errorResourceId);
    }
}
