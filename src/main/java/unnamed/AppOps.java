package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

class AppOps {

  /**
   * Returns null when the permission has no associated app op.
   */
  public static String permissionToOp(String permission) {
    return AppOpsManager.permissionToOp(permission);
  }

  /**
   * Notes the given operation on behalf of the proxied package through the {@link AppOpsManager}.
   */
  public static int noteProxyOp2(Context context, String op, String proxiedPackageName) {
    // getSystemService(Class) and this noteProxyOp overload both need API level 23.
    return context.getSystemService(AppOpsManager.class).noteProxyOp(op, proxiedPackageName);
  }
}
