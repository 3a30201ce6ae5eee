/*
 * Gives the calling thread a looper if it lacks one.
 */
package unnamed;

import android.os.Looper;

/**
 * Readies the migration thread: migrations post work through handlers, which need the thread to
 * have a looper.
 */
public final class MigrationSetup {

  private MigrationSetup() {
  }

  public static void prepare() {
    // Looper.prepare throws when the thread already has a looper, so the check lets prepare() be
    // called more than once.
    if (Looper.myLooper() == null) {
      Looper.prepare();
    }
  }
}
