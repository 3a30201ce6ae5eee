/*
 * Click handler that calls the presenter's handleBackPressed, ignoring the clicked view.
 */
package unnamed

import android.view.View
import com.galtetor.app.docs.DocCameraActivity

class ZoomClickListener(val activity: DocCameraActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.handleBackPressed()
    }
}
