/*
 * Routes preview touches to the activity's gesture detectors. When flipped is set, both the zoom
 * and tap detectors receive the event, and it is consumed if either one handles it; otherwise only
 * the tap detector receives it.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import com.galtetor.app.docs.DocCameraActivity

class PreviewTouchListener(val activity: DocCameraActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean =
            if (activity.flipped) {
                // Both detectors must see every event, so neither call is short-circuited
                val zoomHandled = activity.zoomDetector.onTouchEvent(event)
                val tapHandled = activity.tapDetector.onTouchEvent(event)
                zoomHandled || tapHandled
            } else {
                activity.tapDetector.onTouchEvent(event)
            }
}
