/*
 * Read-only list view of two leading objects followed by an array, holding the array reference
 * rather than a copy.
 */
package unnamed;

import java.util.AbstractList;

final class JoinedList extends AbstractList<Object> {

    final Object[] rest;
    final Object first;
    final Object second;

    JoinedList(Object[] rest, Object first, Object second) {
        this.rest = rest;
        this.first = first;
        this.second = second;
    }

    @Override
    public int size() {
        return this.rest.length + 2;
    }

    @Override
    public Object get(int index) {
        Object object;
        switch (index) {
            case 0: {
                object = this.first;
                break;
            }
            case 1: {
                object = this.second;
                break;
            }
            default: {
                // Example: with rest of length 3 the size is 5 and get(4) returns rest[2]; an
                // index past the end fails on the array access.
                object = this.rest[index - 2];
            }
        }
        return object;
    }
}
