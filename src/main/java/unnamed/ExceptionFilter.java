package unnamed;

import java.io.IOException;

/**
 * Decides which logged exceptions go to the crash reporter: network outages are expected and left
 * out.
 */
public final class ExceptionFilter {

  private ExceptionFilter() {
  }

  public static boolean isReportable(Throwable t) {
    return !(t instanceof IOException && Stacktraces.isNetworkError((IOException) t));
  }
}
