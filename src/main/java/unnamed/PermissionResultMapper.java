package unnamed;

import android.content.pm.PackageManager;

final class PermissionResultMapper implements hub {

  private static final PermissionResultMapper INSTANCE = new PermissionResultMapper();

  private PermissionResultMapper() {
  }

  public static hub getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object s) {
    // The request code is PERMISSION_GRANTED's value, because no real request code exists for
    // already-granted permissions.
    return new PermissionResult(PackageManager.PERMISSION_GRANTED, (String) s, PackageManager.PERMISSION_GRANTED);
  }

}
