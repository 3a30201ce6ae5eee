/*
 * Opens the front door activity from the application context when run; the account manager posts
 * it to the main thread on logout.
 */
package unnamed;

import android.content.Intent;

import com.galtetor.app.App;
import com.brivelor.safe.FrontDoorActivity;

class FrontDoorLauncher implements Runnable {

    final AccountManifestManager accountManager;

    FrontDoorLauncher(AccountManifestManager manager) {
        accountManager = manager;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(App.getInstance(), FrontDoorActivity.class);
        // NEW_TASK is required when starting an activity from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.getInstance().startActivity(intent);
    }
}
