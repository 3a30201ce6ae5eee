/*
 * Event kinds of the sync log, each with the integer code stored in the sync_event type column.
 */
package unnamed;

public enum EventType {
    ACK(0), CHANGESET(1), ADD(2), UPDATE(3), DELETE(4), LOCAL(5);
    public final int code;

    EventType(int code) {
        this.code = code;
    }

    public static EventType of(int code) {
        // Scans all six constants; a code with no match throws IllegalArgumentException.
        for (EventType type : values()) {
            if (type.code == code)
                return type;
        }

        throw new IllegalArgumentException("Invalid EventType code: " + code);
    }
}
