package unnamed;

import android.database.Cursor;

/**
 * Read-only view of the single config row.
 */
public abstract class SyncEventConfig {

    public static final Function<Cursor, SyncEventConfig> MAPPER = SyncEventConfigMapper.getInstance();

    public abstract long getLastServerTs();

}
