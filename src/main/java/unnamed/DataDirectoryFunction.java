package unnamed;

/**
 * Maps each BlobRecord2 to its dataDirectory. One stateless shared instance.
 */
public final class DataDirectoryFunction implements Function {
  private static final DataDirectoryFunction INSTANCE = new DataDirectoryFunction();

  private DataDirectoryFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object blob) {
    return ((BlobRecord2) blob).dataDirectory();
  }
}
