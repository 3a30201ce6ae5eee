package unnamed;

import android.database.Cursor;

/**
 * Reads last_server_ts from the cursor's current row only.
 */
final class SyncEventConfigMapper implements Function<Cursor, SyncEventConfig> {

    private static final SyncEventConfigMapper INSTANCE = new SyncEventConfigMapper();

    private SyncEventConfigMapper() {
    }

    public static Function<Cursor, SyncEventConfig> getInstance() {
        return INSTANCE;
    }

    @Override
    public SyncEventConfig call(Cursor cursor) {
        return new SyncEventConfigValue(CursorUtils.getLongColumn(cursor, "last_server_ts"));
    }
}
