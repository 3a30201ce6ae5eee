/*
 * Joins Build.MANUFACTURER, Build.MODEL and the Android release into one line, shaped like Maker
 * Model (Android 9).
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The human-readable description of this device that accounts show: maker, model and Android
 * version.
 */
public class DeviceInfo {
  public DeviceInfo(Context context) {
  }

  public String build() {
    return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
  }
}
