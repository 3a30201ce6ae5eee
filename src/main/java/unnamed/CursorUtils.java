/*
 * Static helpers that read typed values by column name from the current row of an Android cursor,
 * and that turn a whole query result into a list or a single value, closing the cursor on every
 * path.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Func1;

/**
 * Utilities for dealing with cursors
 *
 */
public final class CursorUtils {

  /** Wrap Cursor.close() */
  public static void closeQuietly(Cursor cursor) {
    // A null cursor is ignored, and a failure to close is logged rather than rethrown, so this can
    // run in a finally block without hiding the original exception.
    if (cursor != null) {
      try {
        cursor.close();
      } catch (Exception e) {
        Logger.logException(e, "Exception closing a cursor");
      }
    }
  }

  /** Returns cursor.getInt(columnName) */
  public static int getIntColumn(Cursor cursor, String columnName) {
    // getColumnIndexOrThrow throws IllegalArgumentException for an unknown column instead of
    // reading from index -1.
    return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
  }

  /** Returns cursor.getLong(columnName) */
  public static long getLongColumn(Cursor cursor, String columnName) {
    return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
  }

  /** Returns cursor.getString(columnName) */
  public static String getStringColumn(Cursor cursor, String columnName) {
    return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
  }

  /** Returns cursor.getBlob(columnName) */
  public static byte[] getBlobColumn(Cursor cursor, String columnName) {
    return cursor.getBlob(cursor.getColumnIndexOrThrow(columnName));
  }

  /**
   * Map and return all rows in the given cursor. The mapper should read cursor values for the current row and
   * return a non-null value. The cursor is closed afterwards.
   */
  public static <T> List<T> mapAll(Cursor cursor, Func1<Cursor, T> mapper) {
    // The list is sized to the row count up front, so it does not grow while filling.
    List<T> list = new ArrayList<>(cursor.getCount());
    // Row numbers are 1-based, so a null from the third row is reported as "row 3".
    int row = 1;
    try {
      while (cursor.moveToNext()) {
        T t = mapper.call(cursor);
        if (t == null) {
          throw new NullPointerException("Mapper returned null for row " + row);
        }
        list.add(t);
        row++;
      }
    } finally {
      // The cursor is closed even when the mapper throws or returns null.
      closeQuietly(cursor);
    }
    return list;
  }

  /**
   * Maps only the first row and returns null for an empty cursor. Unlike mapAll, a null result
   * from the mapper is passed through rather than rejected; the cursor is closed either way.
   */
  public static <T> T mapFirst(Cursor cursor, Func1<Cursor, T> mapper) {
    try {
      return cursor.moveToFirst() ? mapper.call(cursor) : null;
    } finally {
      closeQuietly(cursor);
    }
  }
}
