/*
 * Builds ContentValues for one sync_event row under the table's column names; each put returns the
 * builder, and getValues returns the builder's own instance.
 */
package unnamed;

import android.content.ContentValues;

import java.util.UUID;

public class SyncEventValuesBuilder {

    private final ContentValues values = new ContentValues();

    public SyncEventValuesBuilder putUuid(UUID uuid) {
        values.put("uuid", uuid.toString());
        return this;
    }

    public SyncEventValuesBuilder putType(EventType type) {
        // The enum's integer code is stored, and EventType.of maps it back when rows are read.
        values.put("type", type.code);
        return this;
    }

    public SyncEventValuesBuilder putTimestamp(long timestamp) {
        values.put("timestamp", timestamp);
        return this;
    }

    public SyncEventValuesBuilder putClockTimestamp(ServerClock clock) {
        // Milliseconds are divided by 1000 and truncated to whole seconds: 12,345 ms is stored as
        // 12.
        return putTimestamp(clock.currentTimeMillis() / 1000);
    }

    public SyncEventValuesBuilder putChangeset(String changeset) {
        values.put("changeset", changeset);
        return this;
    }

    public SyncEventValuesBuilder putItemId(String itemId) {
        values.put("item_id", itemId);
        return this;
    }

    public SyncEventValuesBuilder putData(byte[] data) {
        values.put("data", data);
        return this;
    }

    public SyncEventValuesBuilder putNewUuidAndTimestamp(ServerClock clock) {
        // Each event gets a new random UUID, which keeps values in the UNIQUE uuid column
        // distinct.
        return this
                .putUuid(UUID.randomUUID())
                .putClockTimestamp(clock);
    }

    public ContentValues getValues() {
        return values;
    }
}
