package unnamed;

/**
 * Stateless, so one shared instance serves every caller; input must be a MediaItem.
 */
final class MediaItemMapper implements hub {

  private static final MediaItemMapper INSTANCE = new MediaItemMapper();

  private MediaItemMapper() {
  }

  public static hub get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object item) {
    return MediaSelectionController.mapItem((MediaItem) item);
  }
}
