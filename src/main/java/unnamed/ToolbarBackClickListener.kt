/*
 * Treats a click as a back press on the document review activity.
 */
package unnamed

import android.view.View
import com.galtetor.app.docs.DocReviewActivity

class ToolbarBackClickListener(val activity: DocReviewActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
