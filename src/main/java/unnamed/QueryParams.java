/*
 * A mutable holder for the arguments of a content query; its fields are set directly, and any
 * field not set stays null.
 */
package unnamed;

import android.net.Uri;

/**
 * One content query: the table, the columns, the filter with its arguments and the order.
 */
public class QueryParams {
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;
}
