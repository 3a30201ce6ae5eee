/*
 * After the camera is switched and reopened, checks readiness again through the presenter.
 */
package unnamed

import android.hardware.Camera

internal class ReopenCameraCallback constructor(val presenter: DocCameraPresenter) : Function1<Camera, Unit> {
  override fun invoke(camera: Camera) {
    presenter.requestCameraReady()
  }
}
