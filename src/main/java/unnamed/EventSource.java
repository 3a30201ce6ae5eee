/*
 * Numeric codes, 0 through 9, naming which area an incoming event belongs to.
 */
package unnamed;

/**
 * Contains the list of event sources.
 */
public enum EventSource {
    ACCOUNT(0),

    FILES(1),

    CHANNELS(2),

    CONTACTS(3),

    INVITATIONS(4),

    SECONDARY_STORAGE(5),

    NOTES_STORAGE(6),

    MESSAGING(7),

    DOCUMENTS(8),

    FAMILY_VAULT(9),
    ;

    private final long code;

    private EventSource(long code) {
        this.code = code;
    }

    public long code() {
        return code;
    }

    /**
     * Linear search over the values; an unknown code yields an empty Optional, which EventsStream
     * replaces with FILES.
     */
    public static Optional<EventSource> fromCode(long code) {
        for (EventSource event : values()) {
            if (event.code() == code) {
                return Optional.of(event);
            }
        }
        return Optional.absent();
    }
}
