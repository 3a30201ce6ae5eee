/*
 * Collects the last_server_ts column into ContentValues for a config update; getValues returns the
 * builder's own instance, not a copy.
 */
package unnamed;

import android.content.ContentValues;

public class SyncEventConfigValuesBuilder {

    private final ContentValues values = new ContentValues();

    public SyncEventConfigValuesBuilder putLastServerTs(long ts) {
        values.put("last_server_ts", ts);
        return this;
    }

    public ContentValues getValues() {
        return values;
    }
}
