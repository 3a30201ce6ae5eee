package unnamed;

import android.util.Pair;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Raw Iterator whose next() yields Pair<Float, Float> vertices in order. KeyFrame returns it as a
 * typed iterator.
 */
class KeyFrameIterator implements Iterator {
    final KeyFrame vertices;
    private int cursor;

    KeyFrameIterator(final KeyFrame vertices) {
        this.vertices = vertices;
        this.cursor = 0;
    }

    @Override
    public Object next() {
        return nextVertex();
    }

    @Override
    public boolean hasNext() {
        return cursor < vertices.values.length;
    }

    /**
     * Get the next (x,y) pair from our vertices
     * @return A Pair<Float, Float> with the (x,y) vertex coordinates
     * @throws java.util.NoSuchElementException if there are no more vertices
     */
    public Pair<Float, Float> nextVertex() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads the floats at cursor and cursor + 1. The even length checked in KeyFrame keeps
        // cursor + 1 in range.
        Pair<Float, Float> next = new Pair(vertices.values[cursor], vertices.values[cursor + 1]);
        cursor += 2;
        return next;
    }

    @Override
    public void remove() {
        // A vertex cannot be removed from the fixed float array.
        throw new UnsupportedOperationException();
    }
}
