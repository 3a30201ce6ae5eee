package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

/**
 * Process-wide lock state: whether the vault was unlocked since the last lock, and whether the
 * screen is on. Turning the screen off locks the vault (deferred to the main thread).
 */
public final class LockManager {

  private static volatile boolean unlocked = false;
  private static volatile boolean screenOn = true;
  private static Handler handler;

  private LockManager() {
  }

  public static void init(Context context) {
    Context app = context.getApplicationContext();
    PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
    screenOn = pm == null || pm.isInteractive();
    handler = new Handler(Looper.getMainLooper());
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    app.registerReceiver(new ScreenReceiver(), filter);
  }

  public static boolean isScreenOn() {
    return screenOn;
  }

  public static boolean isUnlocked() {
    return unlocked;
  }

  public static void markUnlocked() {
    unlocked = true;
  }

  /**
   * Locks the vault: the next screen that resumes shows the lock.
   */
  public static void lock() {
    unlocked = false;
    BaseLockActivity.setLockRequiredIfHidden();
  }

  /**
   * Runs the lock that a screen-off queued, unless the screen came back on meanwhile.
   */
  static void runDeferred() {
    if (!screenOn) {
      lock();
    }
  }

  static final class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
        screenOn = false;
        handler.post(DeferredRunner.getInstance());
      } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
        screenOn = true;
      }
    }
  }
}
