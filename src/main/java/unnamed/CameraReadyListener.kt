/*
 * Callback that receives the Camera once it is ready for use.
 */
package unnamed

import android.hardware.Camera

interface CameraReadyListener {
    fun onCameraReady(camera: Camera)
}
