/*
 * Opens the page crop screen for the page the review pager is showing, passing that pager index
 * and false to DocPageCropIntents.createIntent.
 */
package unnamed

import android.support.v4.view.ViewPager
import android.view.View
import com.galtetor.app.docs.DocPageCropActivity
import com.galtetor.app.docs.DocReviewActivity

class CropCurrentPageClickListener(private val activity: DocReviewActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing is launched when the adapter returns null for the current index.
        if (activity.pagesAdapter.getPage((activity.findViewById(ViewIds.pager) as ViewPager).currentItem) != null) {
            val currentPos = (activity.findViewById(ViewIds.pager) as ViewPager).currentItem
            val intent = DocPageCropIntents.createIntent(activity, currentPos, false)
            activity.launchActivity(intent)
        }
    }
}
