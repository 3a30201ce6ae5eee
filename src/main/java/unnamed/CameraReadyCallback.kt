/*
 * Once the camera opens, asks the presenter to check it and refresh the view.
 */
package unnamed

import android.hardware.Camera

internal class CameraReadyCallback(private val parent: PermissionResultCallback) : Function1<Camera, Unit>{
  override fun invoke(camera: Camera) {
    parent.presenter.requestCameraReady()
  }
}
