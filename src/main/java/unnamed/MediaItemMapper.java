/*
 * Shared stateless Rx function that maps each MediaItem to the result of
 * MediaSelectionController.fetchOriginal.
 */
package unnamed;

import rx.functions.Func1;

final class MediaItemMapper implements Func1 {

  private static final MediaItemMapper INSTANCE = new MediaItemMapper();

  private MediaItemMapper() {
  }

  public static Func1 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object item) {
    return MediaSelectionController.fetchOriginal((MediaItem) item);
  }
}
