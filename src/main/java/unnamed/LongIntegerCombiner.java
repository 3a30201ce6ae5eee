/*
 * Stateless, shared two-argument RxJava function that combines a Long and an Integer through
 * ChunkedBlobUpload.sumProgress; getInstance returns the same instance each time.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func2;

public final class LongIntegerCombiner implements Func2 {
    private static final LongIntegerCombiner instance = new LongIntegerCombiner();

    @Override
    public Object call(Object left, Object right) {
        return ChunkedBlobUpload.sumProgress((Long) left, (Integer) right);
    }

    private LongIntegerCombiner() {
    }

    public static Func2 getInstance() {
        return instance;
    }
}
