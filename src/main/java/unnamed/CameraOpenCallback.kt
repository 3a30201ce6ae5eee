/*
 * Adapts a function to CameraReadyListener, passing it the ready camera.
 */
package unnamed

import android.hardware.Camera

class CameraOpenCallback(private val callback: (Camera) -> Unit) : CameraReadyListener {
  override fun onCameraReady(camera: Camera) {
    callback(camera)
  }
}
