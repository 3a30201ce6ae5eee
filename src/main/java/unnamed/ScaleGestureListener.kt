/*
 * Turns pinch gestures into zoom changes, where each scale event passes a tenth of the span change
 * in pixels to the presenter.
 */
package unnamed

import android.view.ScaleGestureDetector

class ScaleGestureListener(val factory: ScaleDetectorFactory) : ScaleGestureDetector.OnScaleGestureListener {
  override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
    return true
  }

  override fun onScaleEnd(detector: ScaleGestureDetector) {}

  override fun onScale(detector: ScaleGestureDetector): Boolean {
    if (detector == null) return false

    val currentSpan = detector.currentSpan
    val previousSpan = detector.previousSpan
    val scaleDiff = currentSpan - previousSpan

    val presenter = factory.activity.presenter
    // A span going from 300 to 340 gives setZoom(4.0), and pinching in gives a negative value.
    presenter.setZoom(scaleDiff / 10)
    return true
  }
}
