package unnamed;

import java.io.IOException;

final class IoErrorHandler implements htv {
  private static final IoErrorHandler instance = new IoErrorHandler();

  private IoErrorHandler() {
  }

  public static htv create() {
    return instance;
  }

  /**
   * Only IO failures reach reportIoError; other signup errors are ignored here.
   */
  @Override
  public void call(Object object) {
    Throwable t = (Throwable) object;
    if (t instanceof IOException) {
      AccountSession.reportIoError(t);
    }
  }
}
