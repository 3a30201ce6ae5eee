/*
 * Click handler that calls the presenter's onBack, ignoring the clicked view.
 */
package unnamed

import android.view.View
import com.galtetor.app.docs.DocCameraActivity

class FlashClickListener(val activity: DocCameraActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.onBack()
    }
}
