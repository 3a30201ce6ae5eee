/*
 * Records local changes as rows of a per-user sync_event table and reads them back in insertion
 * order, next to a one-row config table holding the last server timestamp. Each add, update,
 * delete, local and changeset method builds ContentValues with a type, a UUID and a clock
 * timestamp in seconds, then inserts one row. getEvents returns the log oldest first,
 * deleteEventsUpTo drops rows up to a sequence number, and runInTransaction groups several calls
 * into one transaction.
 */
package unnamed;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.converters.Converter;
import com.galtetor.app.App;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SyncEventStore {

    private final BriteDatabase database;

    public SyncEventStore(String userId) {
        this(App.getInstance(), App.getSettings(), userId);
    }

    public SyncEventStore(Context context, SqlBrite factory, String userId) {
        // The user id becomes the database name, so each user has a separate database, and
        // SqlBrite wraps the helper with the io scheduler.
        SyncEventDatabaseHelper dbHelper = new SyncEventDatabaseHelper(context, userId);
        this.database = factory.wrapDatabaseHelper(dbHelper, Schedulers.io());
    }

    public void addEvent(
            UUID changeset,
            ManifestRecord record,
            ServerClock clock,
            Converter converter) {
        // getValues(true) serializes the whole record, whereas updateEvent serializes only the map
        // it is given.
        ContentValues values = new SyncEventValuesBuilder()
                .putType(EventType.ADD)
                .putNewUuidAndTimestamp(clock)
                .putChangeset(changeset.toString())
                .putItemId(record.id())
                .putData(converter.recordToBytes(record.getValues(true)))
                .getValues();

        database.insert("sync_event", values);
    }

    public void updateEvent(final UUID changeset, final ManifestRecord record,
                            final Map<Long, Object> data, final ServerClock clock,
                            final Converter converter) {
        final ContentValues values = new SyncEventValuesBuilder()
                .putType(EventType.UPDATE)
                .putNewUuidAndTimestamp(clock)
                .putChangeset(changeset.toString())
                .putItemId(record.id())
                .putData(converter.recordToBytes(data))
                .getValues();

        database.insert("sync_event", values);
    }

    public void deleteEvent(final UUID changeset, final ManifestRecord record, final ServerClock clock) {
        // Delete events carry no data, only the item id.
        final ContentValues values = new SyncEventValuesBuilder()
                .putType(EventType.DELETE)
                .putNewUuidAndTimestamp(clock)
                .putChangeset(changeset.toString())
                .putItemId(record.id())
                .getValues();

        database.insert("sync_event", values);
    }

    public void addLocalEvent(
            UUID changeset,
            ManifestRecord record,
            ServerClock clock) {
        ContentValues values = new SyncEventValuesBuilder()
                .putType(EventType.LOCAL)
                .putNewUuidAndTimestamp(clock)
                .putChangeset(changeset.toString())
                .putItemId(record.id())
                .getValues();

        database.insert("sync_event", values);
    }

    public void addChangesetEvent(final UUID changeset, final int changesetId, final ServerClock clock) {
        // Here the uuid column holds the changeset UUID itself, so the UNIQUE constraint allows it
        // in only one row, and the changeset column holds the numeric changeset id as text.
        final ContentValues values = new SyncEventValuesBuilder()
                .putType(EventType.CHANGESET)
                .putUuid(changeset)
                .putClockTimestamp(clock)
                .putChangeset(Integer.toString(changesetId))
                .getValues();

        database.insert("sync_event", values);
    }

    public List<SyncEvent> getEvents() {
        // Try-with-resources closes the cursor after all rows are mapped; ascending sequence
        // numbers give insertion order.
        try (Cursor cursor = database.query("SELECT * FROM sync_event ORDER BY sequence_number ASC")) {
            return CursorUtils.mapAll(cursor, SyncEvent.MAPPER);
        }
    }

    public long getLastServerTs() {
        // Relies on the single config row seeded by SyncDatabaseSchema.
        try (Cursor cursor = database.query("SELECT * FROM config LIMIT 1")) {
            return CursorUtils
                    .mapFirst(cursor, SyncEventConfig.MAPPER)
                    .getLastServerTs();
        }
    }

    public void updateConfig(long lastServerTs) {
        final ContentValues v = new SyncEventConfigValuesBuilder()
                .putLastServerTs(lastServerTs)
                .getValues();
        // A null where clause updates every row of config, and the schema inserts only the one
        // seeded row.
        database.update("config", v, null);
    }

    public void deleteEventsUpTo(long sequenceNumber) {
        // Sequence numbers start at 1, so a value of 0 or less would match nothing and the call is
        // skipped; deleteEventsUpTo(5) removes any remaining rows numbered 1 through 5.
        if (sequenceNumber > 0) {
            database.delete("sync_event", "sequence_number <= ?", String.valueOf(sequenceNumber));
        }
    }

    public void runInTransaction(Action1<SyncEventStore> transaction) {
        try (BriteDatabase.Transaction tx = database.newTransaction()) {
            transaction.call(this);
            // markSuccessful is reached only if the action returns normally; if the action throws,
            // closing the transaction without it rolls back every change made inside.
            tx.markSuccessful();
        }
    }
}
