package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;

public class DeviceUtils {

    /**
     * @return String version of the device's description, or an empty string if it is not available.
     */
    public static String getDeviceDescription(Context context) {
        String devInfo = "";
        try {
            devInfo = new DeviceInfo(context).build().toString();
        } catch (Exception e) {
            // fall back to the empty description
        }
        return devInfo;
    }

    public static void lockPortraitIfSmall(Activity activity) {
        int screenSizeClass = DeviceUtils.getScreenSizeClass(activity);
        // SCREENLAYOUT_SIZE_UNDEFINED is 0, so an unknown size also locks to portrait.
        if (screenSizeClass < Configuration.SCREENLAYOUT_SIZE_LARGE) { // If < large, lock to portrait
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static int getScreenSizeClass(Context context) {
        int screenLayout = context.getResources()
                .getConfiguration().screenLayout;
        // Mask for the screen layout size bits.
        screenLayout = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout;
    }

    public static boolean isNexusDevice() {
        // Exact, case-sensitive match against two model strings.
        return (android.os.Build.MODEL.equals("Nexus 6P") || android.os.Build.MODEL.equals("Nexus 5X"));
    }
}
