/*
 * On each animation frame, copies the animated value, truncated to whole pixels, into the height
 * of both the top and bottom crop views, so the two bands always match. The layout params are
 * reassigned, not only mutated, so the views lay out again.
 */
package unnamed

import com.galtetor.app.R

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.galtetor.app.docs.DocCameraActivity

class CropHeightAnimatorListener(private val activity: DocCameraActivity) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must emit Float values or this cast fails; 120.9 becomes 120 pixels.
    val height = (animation!!.animatedValue as Float).toInt()
    val topParams = (activity.findViewById(R.id.card_crop_top) as FrameLayout).layoutParams
    topParams.height = height
    (activity.findViewById(R.id.card_crop_top) as FrameLayout).layoutParams = topParams
    val bottomParams = (activity.findViewById(R.id.card_crop_bottom) as FrameLayout).layoutParams
    bottomParams.height = height
    (activity.findViewById(R.id.card_crop_bottom) as FrameLayout).layoutParams = bottomParams
  }
}
