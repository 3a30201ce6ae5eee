/*
 * RxJava mapping function that looks each emitted String up in the captured map, yielding null
 * when the key is absent.
 */
package unnamed;

import java.util.Map;
import rx.functions.Func1;

public final class MapLookup implements Func1 {
    private final Map lookup;

    @Override
    public Object call(Object obj) {
        return this.lookup.get((String) obj);
    }

    private MapLookup(Map map) {
        this.lookup = map;
    }

    public static Func1 create(Map map) {
        return new MapLookup(map);
    }
}
