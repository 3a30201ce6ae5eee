/*
 * Pairs an event source with the msgpack map it arrived in; EventsStream builds one per received
 * event message, and of checks both parts with checkNotNull.
 */
package unnamed;

import org.msgpack.type.MapValue;

/**
 * Represents the full stream event.
 */
public final class StreamEvent {
    private final EventSource source;
    private final MapValue payload;

    public EventSource getSource() {
        return source;
    }

    public MapValue getPayload() {
        return payload;
    }

    private StreamEvent(EventSource source, MapValue payload) {
        this.source = source;
        this.payload = payload;
    }

    public static StreamEvent of(EventSource source, MapValue payload) {
        Preconditions.checkNotNull(source, "source");
        Preconditions.checkNotNull(payload, "payload");
        return new StreamEvent(source, payload);
    }
}
