/*
 * Writes the captured bytes to a cache file, then imports that file directly in photo mode or adds
 * it as a page in card and doc modes. A write failure shows a generic error on the main thread.
 */
package unnamed

import android.hardware.Camera

internal class PictureCallbackImpl(val parent: CaptureCallable) : Camera.PictureCallback {
  override fun onPictureTaken(data: ByteArray, camera: Camera?) {
    try {
      val pictureFile = parent.presenter.writeCaptureFile(data)
      when (parent.presenter.mode) {
        DocType.PHOTO -> parent.presenter.saveToManifest(pictureFile)
        DocType.CARD, DocType.DOC -> parent.presenter.addCapture(pictureFile)
      }
    } catch (e: IllegalStateException) {
      AppExecutors.runOnMain(PictureErrorRunnable(this))
    }
  }
}
