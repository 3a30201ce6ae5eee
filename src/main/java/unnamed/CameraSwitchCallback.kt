/*
 * Wraps a function as CameraReadyListener, invoking it with the camera.
 */
package unnamed

import android.hardware.Camera

class CameraSwitchCallback(private val callback: (Camera) -> Unit) : CameraReadyListener {
  override fun onCameraReady(camera: Camera) {
    callback(camera)
  }
}
