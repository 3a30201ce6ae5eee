package unnamed;

/**
 * Represents the full stream event.
 */
public final class StreamEvent {
    private final EventSource source;
    private final MsgPackMap payload;

    public EventSource getSource() {
        return source;
    }

    public MsgPackMap getPayload() {
        return payload;
    }

    private StreamEvent(EventSource source, MsgPackMap payload) {
        this.source = source;
        this.payload = payload;
    }

    /**
     * Both arguments are required. EventsStream substitutes FILES for unknown sources, so it never
     * passes a null source.
     */
    public static StreamEvent of(EventSource source, MsgPackMap payload) {
        Preconditions.checkNotNull(source, "source");
        Preconditions.checkNotNull(payload, "payload");
        return new StreamEvent(source, payload);
    }
}
