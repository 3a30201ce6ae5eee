/*
 * Turns each already-granted permission name into a PermissionResult marked granted.
 * PermissionRequester.request uses it when every permission is held and no request screen is
 * needed.
 */
package unnamed;

import android.content.pm.PackageManager;
import rx.functions.Func1;

final class PermissionResultMapper implements Func1 {

  private static final PermissionResultMapper INSTANCE = new PermissionResultMapper();

  private PermissionResultMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object s) {
    // requestCode is filled with PERMISSION_GRANTED, which is 0, because no real request was made.
    return new PermissionResult(PackageManager.PERMISSION_GRANTED, (String) s, PackageManager.PERMISSION_GRANTED);
  }

}
