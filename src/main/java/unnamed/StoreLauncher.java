/*
 * Builds a store details URI for the package, carrying the source as an encoded utm_source
 * referrer, and starts it in a new task.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store app; the source is passed on as the referrer.
 */
public final class StoreLauncher {
    private StoreLauncher() {
    }

    public static void openAppPage(Context context, String packageName, String source) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3D" + source));
        // NEW_TASK lets a context that is not an activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the call only logs and returns.
            Logger.w(e, "No store app to open %s", packageName);
        }
    }
}
