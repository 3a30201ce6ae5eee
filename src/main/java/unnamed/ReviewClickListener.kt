/*
 * Click handler that asks the presenter to take a picture, ignoring the view.
 */
package unnamed

import android.view.View
import com.galtetor.app.docs.DocCameraActivity

class ReviewClickListener(val activity: DocCameraActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.takePicture()
    }
}
