/*
 * Abstract read-only view of one sync_event row. It is created through builder or from a cursor
 * row via MAPPER, and copied for edits with toBuilder. The concrete type is SyncEventValue, built
 * by SyncEventBuilderValue.
 */
package unnamed;

import android.database.Cursor;

import java.util.Map;
import java.util.UUID;
import rx.functions.Func1;

public abstract class SyncEvent {

    public static final Func1<Cursor, SyncEvent> MAPPER = SyncEventMapper.getInstance();

    public static SyncEventBuilder builder() {
        return new SyncEventBuilderValue();
    }

    public abstract long getSequenceNumber();

    public abstract EventType getType();

    public abstract Long getTimestamp();

    public abstract String getChangeset();

    public abstract String getItemId();

    public abstract byte[] getData();

    public abstract UUID getUuid();

    public abstract Map<Long, Object> getFields();

    public abstract SyncEventBuilder toBuilder();

}
