package unnamed;

/**
 * Stateless shared combiner; arguments must be an Integer index and a Float scale.
 */
final class IndexScaleCombiner implements huc {

  private static final IndexScaleCombiner INSTANCE = new IndexScaleCombiner();

  private IndexScaleCombiner() {
  }

  public static huc get() {
    return INSTANCE;
  }

  @Override
  public Object a(Object index, Object scale) {
    return MediaSelectionController.scaleIndex((Integer) index, (Float) scale);
  }
}
