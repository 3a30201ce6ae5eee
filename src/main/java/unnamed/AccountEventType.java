/*
 * Looks up the integer under key 1 in the event payload and scans the enum for a matching code, so
 * callers can switch on the result without handling missing keys.
 */
package unnamed;

import org.msgpack.type.Value;
import org.msgpack.type.ValueFactory;

/**
 * The kind of an ACCOUNT stream event, read from the event map's integer key 1.
 */
public enum AccountEventType {
    ACCOUNT_MANIFEST_CHANGED(0),
    UNKNOWN(-1);

    private static final Value TYPE_KEY = ValueFactory.createIntegerValue(1);

    private final long code;

    AccountEventType(long code) {
        this.code = code;
    }

    /** A missing, non-integer or unlisted code gives UNKNOWN. */
    public static AccountEventType of(StreamEvent event) {
        // Example: a payload with 1 → 0 gives ACCOUNT_MANIFEST_CHANGED, while 1 → 7 or a string
        // value gives UNKNOWN.
        Value type = event.getPayload().get(TYPE_KEY);
        if (type == null || !type.isIntegerValue()) {
            return UNKNOWN;
        }
        long code = type.asIntegerValue().getLong();
        for (AccountEventType eventType : values()) {
            if (eventType.code == code) {
                return eventType;
            }
        }
        return UNKNOWN;
    }
}
