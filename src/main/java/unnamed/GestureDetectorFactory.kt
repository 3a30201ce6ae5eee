/*
 * Creates a gesture detector that sends single taps to focus and double taps to zoom.
 */
package unnamed

import android.view.GestureDetector
import com.galtetor.app.docs.DocCameraActivity

class GestureDetectorFactory(val activity: DocCameraActivity) : Function0<GestureDetector>{
  override fun invoke(): GestureDetector {
    return GestureDetector(activity, TapGestureListener(this))
  }
}
