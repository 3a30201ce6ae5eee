/*
 * Fluent builder for SyncEvent: every setter returns the builder for chaining, and build creates
 * the event. In SyncEventBuilderValue, build requires the sequence number, type and uuid to have
 * been set.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;

public abstract class SyncEventBuilder {

    public abstract SyncEventBuilder setSequenceNumber(long sequenceNumber);

    public abstract SyncEventBuilder setType(EventType type);

    public abstract SyncEventBuilder setTimestamp(Long timestamp);

    public abstract SyncEventBuilder setChangeset(String changeset);

    public abstract SyncEventBuilder setUuid(UUID uuid);

    public abstract SyncEventBuilder setItemId(String itemId);

    public abstract SyncEventBuilder setData(byte[] data);

    public abstract SyncEventBuilder setFields(Map<Long, Object> fields);

    public abstract SyncEvent build();

}
