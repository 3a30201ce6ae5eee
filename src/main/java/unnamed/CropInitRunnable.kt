/*
 * Sets up the page adjust view from a saved page. It applies the stored rotation, then the saved
 * quadrilateral or a default box when there is none, and then clears the activity's loading state.
 */
package unnamed

import com.galtetor.app.R

import com.galtetor.app.docs.DocPageAdjustView
import com.galtetor.app.docs.DocPageCropActivity
import org.opencv.core.Point
import rx.functions.Action0

class CropInitRunnable(private val activity: DocPageCropActivity, page: Page2) : Action0 {
  private val page: Page2

  init {
    this.page = page
  }

  override fun call() {
    (activity.findViewById(R.id.image) as DocPageAdjustView).setRotationTo(page.rotation.toFloat())
    val quad = page.quad
    if (quad != null) {
      (activity.findViewById(R.id.image) as DocPageAdjustView).setQuadrilateral(quad)
    } else {
      (activity.findViewById(R.id.image) as DocPageAdjustView).setQuadrilateral(NormalizedQuadrilateral(
          Point(0.33, 0.33),
          Point(0.66, 0.33),
          Point(0.66, 0.66),
          Point(0.33, 0.66)
      ))
    }
    // This runs last so the view is fully set up before the activity leaves its loading state.
    activity.setLoading(false)
  }
}
