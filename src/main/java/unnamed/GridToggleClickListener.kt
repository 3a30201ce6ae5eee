/*
 * Toggles the camera grid overlay: a visible grid is hidden and the toggle shows the show icon;
 * otherwise the grid is shown and the toggle shows the hide icon.
 */
package unnamed

import com.galtetor.app.R
import android.view.View
import android.widget.ImageView
import com.galtetor.app.camera.CameraGridView
import com.galtetor.app.docs.DocCameraActivity

class GridToggleClickListener(val activity: DocCameraActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only VISIBLE counts as shown, so a grid that is INVISIBLE or GONE becomes visible.
        val hidden = (activity.getCachedView(ViewIds.grid) as CameraGridView).visibility == View.VISIBLE
        (activity.getCachedView(ViewIds.grid_toggle) as ImageView).setImageResource(if (hidden) R.drawable.ic_grid_show else R.drawable.ic_grid_hide)
        (activity.getCachedView(ViewIds.grid) as CameraGridView).visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
