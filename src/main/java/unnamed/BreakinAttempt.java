/*
 * A plain value object for one logged attempt, and every field except photoFile is fixed at
 * construction.
 */
package unnamed;

import java.io.File;

/**
 * One wrong PIN or pattern entered at the lock screen, as logged in ks_breakin_log.
 */
public class BreakinAttempt {
  public final long id;
  /** When it happened, epoch milliseconds. */
  public final long time;
  /** The PIN or the pattern string that was entered. */
  public final String secret;
  public final long latitude;
  public final long longitude;
  /**
   * Passed in as stored, and this class never changes it.
   */
  public final boolean read;
  /** The intruder photo, when one was taken and is still there. */
  public File photoFile;

  public BreakinAttempt(long id, long time, String secret, long latitude, long longitude, boolean read) {
    this.id = id;
    this.time = time;
    this.secret = secret;
    this.latitude = latitude;
    this.longitude = longitude;
    this.read = read;
  }
}
