package unnamed;

import java.util.List;

/**
 * Maps a list to its first element; an empty list throws IndexOutOfBoundsException.
 */
final class FirstItemMapper implements hub {

  private static final FirstItemMapper INSTANCE = new FirstItemMapper();

  private FirstItemMapper() {
  }

  public static hub get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object items) {
    return (MediaItem) ((List) items).get(0);
  }
}
