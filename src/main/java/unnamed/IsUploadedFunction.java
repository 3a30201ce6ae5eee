package unnamed;

/**
 * Maps a DocumentRecord to its isUploaded result. Any other input throws ClassCastException.
 */
public final class IsUploadedFunction implements Function {
  private static final IsUploadedFunction INSTANCE = new IsUploadedFunction();

  private IsUploadedFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object document) {
    return ((DocumentRecord) document).isUploaded();
  }
}
