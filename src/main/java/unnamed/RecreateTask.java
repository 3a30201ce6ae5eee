/*
 * Runnable that recreates a ThemedActivity; onResume posts it so the recreate runs after the
 * current resume call returns.
 */
package unnamed;

final class RecreateTask implements Runnable {

  private final ThemedActivity activity;

  private RecreateTask(ThemedActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ThemedActivity activity) {
    return new RecreateTask(activity);
  }

  @Override public void run() {
    activity.recreate();
  }
}
