/*
 * Shared Rx function that returns a map's values view. One raw instance serves every type argument
 * because call keeps no state.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import rx.functions.Func1;

final class MapValuesFunction<T> implements Func1<Map<?, T>, Collection<T>> {
  private static final MapValuesFunction INSTANCE = new MapValuesFunction();

  private MapValuesFunction() {}

    @SuppressWarnings("unchecked")
  public static <T> Func1<Map<?, T>, Collection<T>> get() {
    return INSTANCE;
  }

  @Override public Collection<T> call(Map<?, T> map) {
      return map.values();
  }
}
