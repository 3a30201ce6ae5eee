package unnamed;

import android.content.pm.PackageManager;

/**
 * Represents a result for a request for a single permission. A cancelled request is represented by a valid object
 * with a denied result rather than by null.
 */
public class PermissionResult {

  public final int requestCode;

  public final String permission;

  public final int grantResult;

  /**
   * The permission may be the cancellation marker string rather than a real permission name.
   */
  public PermissionResult(int requestCode, String permission, int grantResult) {
    this.requestCode = requestCode;
    this.permission = permission;
    this.grantResult = grantResult;
  }

  /**
   * @return true if the permission was granted
   */
  public boolean isGranted() {
    // Cancelled results always carry PERMISSION_DENIED, so they report not granted.
    return grantResult == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * An object representing a permission cancellation request
   *
   * @param requestCode the request code that was cancelled
   * @return a PermissionResult with a PackageManager.PERMISSION_DENIED result
   */
  public static PermissionResult cancelled(int requestCode) {
    // The marker string stands in for a permission name; it never names a real permission.
    return new PermissionResult(requestCode, "PermissionResult.REQUEST_CANCELLED", PackageManager.PERMISSION_DENIED);
  }
}
