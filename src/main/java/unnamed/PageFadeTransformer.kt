/*
 * Fades each pager page by its distance from the selected position, shifted by the pager's right
 * padding.
 */
package unnamed

import android.support.v4.view.ViewPager
import android.view.View
import com.galtetor.app.docs.DocReviewActivity

class PageFadeTransformer(private val activity: DocReviewActivity) : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width.toFloat()
        if (pageWidth < 0.001f) {
            // Too small to tell
            view.alpha = 1f
            return
        }

        val pager = (activity.findViewById(ViewIds.pager) as ViewPager)
        // For example, position 0.5 with padding 100 and width 400 gives an offset of 0.25 and an
        // alpha of 0.75. Alpha never drops below 0.24.
        val paddingOffset = position - pager.paddingRight / pageWidth
        val adjustedPos = Math.abs(paddingOffset)
        view.alpha = Math.max(0.24f, 1f - adjustedPos)
    }
}
