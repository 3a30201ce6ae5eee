/*
 * Caches int arrays by int key in a SparseArray.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Measured {width, height} pairs kept by key.
 */
public class MeasurementCache {
    private final SparseArray<int[]> sizes = new SparseArray<>();

    public boolean contains(int key) {
        // indexOfKey tells a stored null apart from a missing key, which get cannot, since both
        // give null.
        return sizes.indexOfKey(key) >= 0;
    }

    public int[] get(int key) {
        return sizes.get(key);
    }

    public void put(int key, int[] size) {
        sizes.put(key, size);
    }
}
