/*
 * Shows the generic error message when importing a capture into the manifest fails.
 */
package unnamed

import com.galtetor.app.R

internal class ToastErrorRunnable constructor(private val callback: ManifestCallback) : Runnable {
  override fun run() {
    callback.presenter.view.showMessage(R.string.generic_error)
  }
}
