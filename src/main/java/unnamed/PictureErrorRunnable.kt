/*
 * Shows the generic error message on the main thread after a failed capture.
 */
package unnamed

import com.galtetor.app.R

internal class PictureErrorRunnable(private val callback: PictureCallbackImpl) : Runnable {
  override fun run() {
    callback.parent.presenter.view.showMessage(R.string.generic_error)
  }
}
