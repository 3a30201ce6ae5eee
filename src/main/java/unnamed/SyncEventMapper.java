/*
 * Shared, stateless function that turns a sync_event cursor row into a SyncEvent through the
 * builder. All three required properties are set, so build cannot fail for a missing one; fields
 * is never set and stays null.
 */
package unnamed;

import android.database.Cursor;

import java.util.UUID;
import rx.functions.Func1;

final class SyncEventMapper implements Func1<Cursor, SyncEvent> {

    private static final SyncEventMapper INSTANCE = new SyncEventMapper();

    private SyncEventMapper() {
    }

    public static Func1<Cursor, SyncEvent> getInstance() {
        return INSTANCE;
    }

    @Override
    public SyncEvent call(Cursor cursor) {
        return SyncEvent.builder()
                .setSequenceNumber(CursorUtils.getLongColumn(cursor, "sequence_number"))
                .setUuid(UUID.fromString(CursorUtils.getStringColumn(cursor, "uuid")))
                .setType(EventType.of(CursorUtils.getIntColumn(cursor, "type")))
                .setTimestamp(CursorUtils.getLongColumn(cursor, "timestamp"))
                .setChangeset(CursorUtils.getStringColumn(cursor, "changeset"))
                .setItemId(CursorUtils.getStringColumn(cursor, "item_id"))
                .setData(CursorUtils.getBlobColumn(cursor, "data"))
                .build();
    }
}
