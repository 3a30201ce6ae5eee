/*
 * Growable array that appends items and counts how many are stored; slots past size stay null.
 */
package unnamed;

final class ItemBuffer<T> {
    T[] items;
    int size;

    void add(T value) {
        int n = size;
        @SuppressWarnings("unchecked")
        T[] array = items;
        if (array == null) {
            @SuppressWarnings("unchecked")
            T[] a = (T[])new Object[16];
            items = a;
            array = a;
        } else if (n == array.length) {
            @SuppressWarnings("unchecked")
            T[] b = (T[])new Object[n + (n >> 2)];
            System.arraycopy(array, 0, b, 0, n);
            array = b;
            items = b;
        }

        array[n] = value;
        size = n + 1; // 元素个数+1
    }
}
