package unnamed

import com.galtetor.app.R

import android.Manifest
import android.app.Activity
import com.galtetor.app.base.widget.PermissionSnackbar

/**
 * Holds no state, and each call returns a fresh permission array.
 */
class CameraPermissionHelper {
  /**
   * The list of permissions required to use the camera.
   */
  fun getRequiredPermissions() = arrayOf(Manifest.permission.CAMERA)

  /**
   * Displays a snackbar indicating permissions are required.
   */
  fun showPermissionSnackbar(view: Activity) {
    // The Activity serves both as the snackbar host and to resolve the message.
    PermissionSnackbar.make(view, view.getString(R.string.camera_permission_needed)).show()
  }
}
