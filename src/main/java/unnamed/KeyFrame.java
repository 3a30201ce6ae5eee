/*
 * Holds one key frame as a flat float array of alternating x and y values. KeyFrameIterator walks
 * the array two values at a time to produce vertex pairs.
 */
package unnamed;

import android.util.Pair;

import java.util.Iterator;

public class KeyFrame implements Iterable<Pair<Float, Float>> {
    final float[] values;

    public KeyFrame(final float... vertices) {
        // (length & 1) == 0 tests for an even count: 6 values form 3 vertices, while 5 fail the
        // state check.
        Preconditions.checkState((vertices.length & 1) == 0, "Incomplete vertex list given, not divisible by 2!");
        this.values = vertices;
    }

    public int getValueCount() {
        return values.length;
    }

    @Override
    public Iterator<Pair<Float, Float>> iterator() {
        return new KeyFrameIterator(this);
    }
}
