/*
 * Routes taps to the presenter: a confirmed single tap focuses and a double tap zooms in.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(val factory: GestureDetectorFactory) : GestureDetector.SimpleOnGestureListener() {
  override fun onDown(e: MotionEvent): Boolean {
    // Returning true here lets the detector keep receiving the rest of the gesture.
    return true
  }

  override fun onDoubleTap(e: MotionEvent): Boolean {
    factory.activity.presenter.zoomIn()
    return true
  }

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    factory.activity.presenter.tapFocus()
    return true
  }
}
