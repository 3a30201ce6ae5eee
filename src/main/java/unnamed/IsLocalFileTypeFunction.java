package unnamed;

import com.galtetor.app.App;

public final class IsLocalFileTypeFunction implements hub {
  private static final IsLocalFileTypeFunction INSTANCE = new IsLocalFileTypeFunction();

  private IsLocalFileTypeFunction() {
  }

  public static hub getInstance() {
    return INSTANCE;
  }

  /**
   * The argument must be a StreamEvent; App.isLocalFileType decides the result.
   */
  @Override public Object call(Object s) {
    return App.isLocalFileType((StreamEvent) s);
  }
}
