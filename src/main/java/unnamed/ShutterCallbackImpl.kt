/*
 * Forwards the shutter moment to the main thread, where ShutterRunnable updates the view.
 */
package unnamed

import android.hardware.Camera

internal class ShutterCallbackImpl constructor(val parent: CaptureCallable) : Camera.ShutterCallback {
  override fun onShutter() {
    AppExecutors.runOnMain(ShutterRunnable(this))
  }
}
