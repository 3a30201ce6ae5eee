/*
 * Creates a pinch detector whose listener turns span changes into zoom steps on the activity's
 * presenter.
 */
package unnamed

import android.view.ScaleGestureDetector
import com.galtetor.app.docs.DocCameraActivity

class ScaleDetectorFactory(val activity: DocCameraActivity) : Function0<ScaleGestureDetector> {
  override fun invoke(): ScaleGestureDetector {
    return ScaleGestureDetector(activity, ScaleGestureListener(this))
  }
}
