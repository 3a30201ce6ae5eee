/*
 * Holds attribute id arrays. A TypedArray read with one of them is indexed by position in the
 * array, not by attribute id.
 */
package unnamed;

/**
 * Attribute sets read while inflating vector drawable elements (ids in ascending order).
 */
final class ResourceStyleables {
    /** clip-path: 0 = android:name, 1 = android:pathData. */
    static final int[] VECTOR_PATH = { android.R.attr.name, android.R.attr.pathData };

    private ResourceStyleables() {
    }
}
