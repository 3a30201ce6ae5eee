package unnamed;

/**
 * Maps a BlobRecord2 to its size. Any other input throws ClassCastException.
 */
public final class SizeFunction implements Function {
  private static final SizeFunction INSTANCE = new SizeFunction();

  private SizeFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object blob) {
    return ((BlobRecord2) blob).size();
  }
}
