/*
 * Keeps the pager's position label and the activity's currentPage in step with the selected page.
 * Scroll events are ignored.
 */
package unnamed

import com.galtetor.app.R

import android.support.v4.view.ViewPager
import android.widget.TextView
import com.galtetor.app.docs.DocReviewActivity

class PageIndicatorListener(private val activity: DocReviewActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
        // No-op
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No-op
    }

    /**
     * The label is one-based: with five pages, index 2 is shown as 3 of 5.
     */
    override fun onPageSelected(position: Int) {
        (activity.findViewById(ViewIds.pager_indicator) as TextView).text = activity.getFormattedString(R.string.recycler_positions_of_items_format, (position + 1), (activity.findViewById(ViewIds.pager) as ViewPager).adapter.count)
        activity.currentPage = position
    }
}
