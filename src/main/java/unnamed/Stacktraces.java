/*
 * Helpers for error reports. get renders a throwable's stack trace with the platform log utility,
 * and the two predicates classify IOExceptions by type.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Stack traces as text for reports, and which I/O failures only mean that the network is down.
 */
public final class Stacktraces {

  private Stacktraces() {
  }

  public static String get(Throwable throwable) {
    return Log.getStackTraceString(throwable);
  }

  public static boolean isNetworkError(IOException e) {
    // A SocketTimeoutException also satisfies isTimeout, since it is an InterruptedIOException.
    // Other IOExceptions, such as FileNotFoundException, do not count as network errors.
    return e instanceof UnknownHostException
        || e instanceof ConnectException
        || e instanceof SocketTimeoutException
        || e instanceof SocketException
        || e instanceof SSLException;
  }

  /** A read, write or connect that ran out of time (including socket timeouts). */
  public static boolean isTimeout(IOException e) {
    return e instanceof InterruptedIOException;
  }
}
