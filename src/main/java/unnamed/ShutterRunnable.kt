/*
 * At the shutter, enables saving again and shows the view's empty state.
 */
package unnamed

internal class ShutterRunnable(private val shutter: ShutterCallbackImpl) : Runnable {
  override fun run() {
    shutter.parent.presenter.view.setSaveEnabled(true)
    shutter.parent.presenter.view.showEmptyState()
  }
}
