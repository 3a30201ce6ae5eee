/*
 * Handles toolbar menu taps on the review screen. The done item saves through the presenter and
 * reports the tap as handled, and any other item returns false.
 */
package unnamed

import com.galtetor.app.R

import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.galtetor.app.docs.DocReviewActivity

class MenuItemClickListener(val activity: DocReviewActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.doc_review_action_done -> {
            activity.presenter.save()
            true
        }
        else -> false
    }
}
