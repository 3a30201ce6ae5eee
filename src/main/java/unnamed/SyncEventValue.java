/*
 * Immutable implementation of SyncEvent, created by SyncEventBuilderValue. Type and uuid are
 * required and checked in the constructor; the other fields may be null. getData returns a copy of
 * the array, and equality and hashing compare every field by value, with the byte array compared
 * by content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

final class SyncEventValue extends SyncEvent {

    private final long sequenceNumber;
    private final EventType type;
    private final Long timestamp;

    private final String changeset;

    private final String itemId;

    /**
     * Stored as passed; SyncEventBuilderValue already hands in its own copy.
     */
    private final byte[] data;

    private final UUID uuid;

    /**
     * The map is kept by reference, so changes made through the map passed in stay visible here.
     */
    private final Map<Long, Object> fields;

    SyncEventValue(
            long sequenceNumber,
            EventType type,
            Long timestamp,
            String changeset,
            String itemId,
            byte[] data,
            UUID uuid,
            Map<Long, Object> fields) {
        this.sequenceNumber = sequenceNumber;
        // Rejecting null here is what enforces the required type and uuid, even when the builder's
        // flag was set by passing null.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.timestamp = timestamp;
        this.changeset = changeset;
        this.itemId = itemId;
        this.data = data;
        if (uuid == null) {
            throw new NullPointerException("Null uuid");
        }
        this.uuid = uuid;
        this.fields = fields;
    }

    @Override
    public long getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public EventType getType() {
        return type;
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getChangeset() {
        return changeset;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public byte[] getData() {
        // Each call returns a fresh copy, so callers cannot change the stored bytes.
        return data == null ? null : data.clone();
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public Map<Long, Object> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte values, whereas a plain array would print only its type
        // and identity hash.
        return "SyncEvent{" +
                "sequenceNumber=" + sequenceNumber +
                ", type=" + type +
                ", timestamp=" + timestamp +
                ", changeset=" + changeset +
                ", itemId=" + itemId +
                ", data=" + Arrays.toString(data) +
                ", uuid=" + uuid +
                ", fields=" + fields +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof SyncEvent) {
            SyncEvent that = (SyncEvent) o;
            // Other SyncEvent implementations are compared through their getters; for another
            // SyncEventValue the data field is read directly, which skips the copy getData would
            // make.
            result = (
                    this.sequenceNumber == that.getSequenceNumber() &&
                            this.type.equals(that.getType()) &&
                            (this.timestamp == null
                                    ? that.getTimestamp() == null
                                    : this.timestamp.equals(that.getTimestamp())) &&
                            (this.changeset == null
                                    ? that.getChangeset() == null
                                    : this.changeset.equals(that.getChangeset())) &&
                            (this.itemId == null
                                    ? that.getItemId() == null
                                    : this.itemId.equals(that.getItemId())) &&
                            // byte[] field is special cased.
                            Arrays.equals(this.data, that instanceof SyncEventValue
                                    ? ((SyncEventValue) that).data
                                    : that.getData()) &&
                            this.uuid.equals(that.getUuid()) &&
                            (this.fields == null
                                    ? that.getFields() == null
                                    : this.fields.equals(that.getFields())));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field. The long is folded by XORing its
        // halves, null fields add 0, and data uses Arrays.hashCode so equal contents hash alike,
        // which keeps hashCode consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((sequenceNumber >>> 32) ^ sequenceNumber);
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (timestamp == null) ? 0 : timestamp.hashCode();
        h *= 1000003;
        h ^= (changeset == null) ? 0 : changeset.hashCode();
        h *= 1000003;
        h ^= (itemId == null) ? 0 : itemId.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(data);
        h *= 1000003;
        h ^= uuid.hashCode();
        h *= 1000003;
        h ^= fields != null ? fields.hashCode() : 0;
        return h;
    }

    @Override
    public SyncEventBuilder toBuilder() {
        // The builder copies every property, so it builds an equal event unless a setter changes
        // something first.
        return new SyncEventBuilderValue(this);
    }

}
