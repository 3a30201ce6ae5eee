/*
 * Starts a still capture with shutter and picture callbacks that report back through the
 * presenter.
 */
package unnamed

import java.util.concurrent.Callable

internal class CaptureCallable(val presenter: DocCameraPresenter) : Callable<Unit> {
  override fun call() {
    takePicture()
  }

  private fun takePicture() {
    presenter.cameraController.takePicture(
      0,
      ShutterCallbackImpl(this),
      PictureCallbackImpl(this)
    )
  }
}
