package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * One raw instance serves every T because call never depends on the element type.
 */
final class MapValuesFunction<T> implements Function<Map<?, T>, Collection<T>> {
  private static final MapValuesFunction INSTANCE = new MapValuesFunction();

  private MapValuesFunction() {}

    @SuppressWarnings("unchecked")
  public static <T> Function<Map<?, T>, Collection<T>> get() {
    return INSTANCE;
  }

  @Override public Collection<T> call(Map<?, T> map) {
      return map.values();
  }
}
