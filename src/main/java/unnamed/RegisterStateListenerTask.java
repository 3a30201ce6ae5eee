/*
 * Its run only obtains the AccountManifestManager singleton, so the manager is brought up on
 * whichever thread runs this task.
 */
package unnamed;

import android.app.Activity;

/**
 * Run off the main thread when the launcher opens: brings up the account manifest manager, which
 * registers its listener for account events from the files connection.
 */
public class RegisterStateListenerTask implements Runnable {

  public RegisterStateListenerTask(Activity activity) {
  }

  @Override public void run() {
    AccountManifestManager.getInstance();
  }
}
