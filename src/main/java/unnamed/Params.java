/*
 * Collects an alternating key, value, key, value argument list into a new HashMap, turning each
 * key into a string with String.valueOf.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a property map from alternating keys and values, as analytics events take them.
 */
public final class Params {
    private Params() {
    }

    public static Map<String, Object> of(Object... keysAndValues) {
        // An odd count would leave the last key without a value, so it is refused before anything
        // is put.
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Keys and values must pair up");
        }
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A repeated key keeps its last value, so of("a", 1, "a", 2) gives {a=2}.
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }
}
