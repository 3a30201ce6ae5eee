/*
 * Runnable that carries one EventLogger and an image file path, so that writeLog's database insert
 * runs on a background executor instead of the caller's thread.
 */
package unnamed;

final class LogTask implements Runnable {

  private final EventLogger logger;
  private final String message;

  private LogTask(EventLogger logger, String message) {
    this.logger = logger;
    this.message = message;
  }

  public static Runnable of(EventLogger logger, String message) {
    return new LogTask(logger, message);
  }

  @Override public void run() {
    logger.writeLog(message);
  }
}
