/*
 * Loader that owns the merged cursor it produces. loadInBackground runs the queries through the
 * content resolver; deliverResult swaps the new cursor in and closes the one it replaces;
 * onStartLoading redelivers the cached cursor and reloads when needed; onCanceled and onReset
 * close cursors that nobody will receive.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several content queries in the background and hands their rows back as one cursor, in the
 * order the queries were given. A query that yields no cursor is left out.
 */
public class MultiCursorLoader extends AsyncTaskLoader<Cursor> {
    private final QueryParams[] queries;
    private Cursor cursor;

    public MultiCursorLoader(Context context, QueryParams[] queries) {
        super(context);
        this.queries = queries;
    }

    @Override
    public Cursor loadInBackground() {
        List<Cursor> cursors = new ArrayList<>();
        for (QueryParams query : queries) {
            // Queries run one after another on the loader's background thread.
            Cursor c = getContext().getContentResolver().query(query.uri, query.projection,
                    query.selection, query.selectionArgs, query.sortOrder);
            if (c != null) {
                cursors.add(c);
            }
        }
        // With no cursors at all this still returns an empty MergeCursor, not null.
        return new MergeCursor(cursors.toArray(new Cursor[cursors.size()]));
    }

    @Override
    public void deliverResult(Cursor data) {
        // After a reset nobody will receive the cursor, so it is closed here instead.
        if (isReset()) {
            if (data != null) {
                data.close();
            }
            return;
        }
        // The old cursor is closed only after the new one is handed over, so the receiver never
        // holds a closed cursor; redelivering the same cursor leaves it open.
        Cursor old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // Restarting hands back the cached cursor at once, then reloads only if content changed or
        // nothing is cached yet.
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor data) {
        // A load cancelled by onStopLoading may still have produced a cursor, and nothing else
        // will close it.
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels any running load before closing and dropping the cached cursor, so the next
        // start loads afresh.
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
