/*
 * Builds small maps from alternating key and value arguments.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small map helpers.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A map of the given key, value pairs, in argument order: mapOf("a", 1, "b", 2). An odd
     * number of arguments throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Keys and values must come in pairs");
        }
        // LinkedHashMap keeps insertion order; the initial capacity is the pair count, e.g. six
        // arguments give 3.
        Map<K, V> map = new LinkedHashMap<>(keysAndValues.length / 2);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A repeated key keeps its first position but takes the later value; the casts are
            // unchecked, so a wrong type only fails where the map is read.
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
