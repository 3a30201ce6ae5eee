/*
 * Read-only value of the config row, the last server timestamp, with a cursor MAPPER.
 */
package unnamed;

import android.database.Cursor;
import rx.functions.Func1;

public abstract class SyncEventConfig {

    public static final Func1<Cursor, SyncEventConfig> MAPPER = SyncEventConfigMapper.getInstance();

    public abstract long getLastServerTs();

}
