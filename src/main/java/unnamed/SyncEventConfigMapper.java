/*
 * Stateless shared function that turns a cursor row into a SyncEventConfigValue by reading its
 * last_server_ts column through CursorUtils. Callers reach it through SyncEventConfig.MAPPER.
 */
package unnamed;

import android.database.Cursor;
import rx.functions.Func1;

final class SyncEventConfigMapper implements Func1<Cursor, SyncEventConfig> {

    private static final SyncEventConfigMapper INSTANCE = new SyncEventConfigMapper();

    private SyncEventConfigMapper() {
    }

    public static Func1<Cursor, SyncEventConfig> getInstance() {
        return INSTANCE;
    }

    @Override
    public SyncEventConfig call(Cursor cursor) {
        return new SyncEventConfigValue(CursorUtils.getLongColumn(cursor, "last_server_ts"));
    }
}
