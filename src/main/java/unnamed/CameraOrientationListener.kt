/*
 * Feeds sensor orientation readings into the controller via its companion's internal setter.
 */
package unnamed

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener

/**
 * Forwards device orientation changes to the camera controller.
 */
class CameraOrientationListener(private val camera: CameraController, context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

  override fun onOrientationChanged(orientation: Int) {
    // ORIENTATION_UNKNOWN is stored too; computeRotation then returns null.
    CameraController.setOrientation(camera, orientation)
  }

}
