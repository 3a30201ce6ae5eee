/*
 * A static helper that asks PackageManager whether a package exists.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about other apps on the device.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Whether an app with exactly this package name is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or a null or empty name answers false without querying.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flag 0 requests no extra package details, because only whether the lookup throws
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
