/*
 * Pushes the controller's state into the view once the camera is ready. Camera switching is
 * enabled only with more than one camera, and flash and zoom follow support.
 */
package unnamed

internal class PresenterRefreshTask constructor(private val presenter: DocCameraPresenter) : Runnable {
  override fun run() {
    presenter.view.setCameraController(presenter.cameraController)
    presenter.view.showPreview()
    presenter.view.setSwitchCameraEnabled(presenter.cameraController.cameraCount > 1)
    presenter.view.setFlashVisible(presenter.cameraController.flashSupported)
    presenter.view.setFlashOn(presenter.cameraController.flashOn)
    presenter.view.setZoomEnabled(presenter.cameraController.zoomSupported)
  }
}
