/*
 * Shared stateless Rx function that returns element 0 of each emitted list as a MediaItem. An
 * empty list makes get throw.
 */
package unnamed;

import java.util.List;
import rx.functions.Func1;

final class FirstItemMapper implements Func1 {

  private static final FirstItemMapper INSTANCE = new FirstItemMapper();

  private FirstItemMapper() {
  }

  public static Func1 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object items) {
    return (MediaItem) ((List) items).get(0);
  }
}
