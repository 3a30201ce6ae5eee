/*
 * Contract through which the presenter and its callbacks drive the camera screen: controls, mode
 * changes, page count, thumbnail, messages and closing.
 */
package unnamed

import java.io.File

interface DocCameraView {
  fun setCameraController(cameraController: CameraController)
  fun hideProgress()
  fun showPreview()
  fun setSwitchCameraEnabled(enabled: Boolean)
  fun setFlashVisible(visible: Boolean)
  fun setFlashOn(isOn: Boolean)
  fun setZoomEnabled(enabled: Boolean)
  fun setSaveEnabled(enabled: Boolean)
  /**
   * A null newMode asks about leaving instead of switching to another mode.
   */
  fun confirmModeChange(newMode: DocType?, previousMode: DocType)
  fun applyMode(previousMode: DocType, newMode: DocType)
  fun showThumbnail(file: File?)
  fun showError()
  fun showEmptyState()
  fun finish()
  fun setPageCount(size: Int)
  fun showMessage(stringId: Int)
}
