/*
 * Handles the crop toolbar. Rotate turns the activity's pending rotation by a quarter and shows
 * it, and done writes that rotation and the view's current quadrilateral into the page, then
 * closes the activity. Both are ignored while the activity is loading.
 */
package unnamed

import com.galtetor.app.R

import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.galtetor.app.docs.DocPageAdjustView
import com.galtetor.app.docs.DocPageCropActivity

class CropMenuListener(private val activity: DocPageCropActivity, private val page: Page2) : Toolbar.OnMenuItemClickListener {
  override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
    when (menuItem!!.itemId) {
      R.id.postsave_rotate -> {
        if (!activity.isLoading) {
          // Wraps at a full turn, so 270 plus 90 gives 0.
          activity.rotation = (activity.rotation + 90) % 360
          (activity.findViewById(R.id.image) as DocPageAdjustView).setRotationTo(activity.rotation.toFloat())
        }
        return true
      }
      R.id.postsave_done -> {
        if (!activity.isLoading) {
          page.rotation = activity.rotation
          page.quad = (activity.findViewById(R.id.image) as DocPageAdjustView).getQuadrilateral()
          activity.finish()
        }
        return true
      }
      else -> return false
    }
  }
}
