/*
 * Mutable builder behind SyncEvent.builder and toBuilder. Setters for the three required
 * properties also set a bit in flags, and build checks those bits before it creates a
 * SyncEventValue from the collected fields.
 */
package unnamed;

import java.util.BitSet;
import java.util.Map;
import java.util.UUID;

final class SyncEventBuilderValue extends SyncEventBuilder {

    private long sequenceNumber;
    private EventType type;
    private Long timestamp;

    private String changeset;

    private String itemId;

    private byte[] data;

    private UUID uuid;

    private Map<Long, Object> fields;
    /**
     * Bit 0 marks sequenceNumber, bit 1 type and bit 2 uuid, in the same order as the names in
     * build's error message.
     */
    private final BitSet flags = new BitSet();

    SyncEventBuilderValue() {
    }

    /**
     * Copies every property of an existing event, so all three required flags end up set.
     */
    SyncEventBuilderValue(SyncEvent source) {
        setSequenceNumber(source.getSequenceNumber());
        setType(source.getType());
        setTimestamp(source.getTimestamp());
        setChangeset(source.getChangeset());
        setItemId(source.getItemId());
        setData(source.getData());
        setUuid(source.getUuid());
        setFields(source.getFields());
    }

    @Override
    public SyncEventBuilder setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
        flags.set(0);
        return this;
    }

    @Override
    public SyncEventBuilder setType(EventType type) {
        this.type = type;
        // The flag records that the setter was called, not that the value is non-null; a null type
        // passes here, and SyncEventValue then throws NullPointerException.
        flags.set(1);
        return this;
    }

    @Override
    public SyncEventBuilder setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public SyncEventBuilder setChangeset(String changeset) {
        this.changeset = changeset;
        return this;
    }

    @Override
    public SyncEventBuilder setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    public SyncEventBuilder setData(byte[] data) {
        // The array is copied so that later changes to the caller's array do not reach the built
        // event.
        this.data = data == null ? null : data.clone();
        return this;
    }

    @Override
    public SyncEventBuilder setUuid(UUID uuid) {
        this.uuid = uuid;
        flags.set(2);
        return this;
    }

    @Override
    public SyncEventBuilder setFields(Map<Long, Object> fields) {
        // The map is stored by reference, not copied.
        this.fields = fields;
        return this;
    }

    @Override
    public SyncEvent build() {
        // Example: if only setType was called, bits 0 and 2 are clear and the message reads
        // "Missing required properties: sequenceNumber uuid".
        if (this.flags.cardinality() < 3) {
            String[] required = {
                    "sequenceNumber",
                    "type",
                    "uuid"
            };
            StringBuilder missing = new StringBuilder();
            for (int i = 0; i < required.length; i++) {
                if (!this.flags.get(i)) {
                    missing.append(' ').append(required[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new SyncEventValue(
                sequenceNumber,
                type,
                timestamp,
                changeset,
                itemId,
                data,
                uuid,
                this.fields);
    }

}
