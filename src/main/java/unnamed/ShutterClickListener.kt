package unnamed

import android.view.View
import com.galtetor.app.docs.DocCameraActivity

/**
 * The click only calls presenter.toggleFlash; the view is ignored.
 */
class ShutterClickListener(val activity: DocCameraActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.toggleFlash()
    }
}
