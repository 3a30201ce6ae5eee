/*
 * Shows each tutorial step as a popover with a cutout around the step's target inside the floating
 * action menu, waiting until the menu is laid out. A step whose only view is the nav button gets a
 * circle over the main fab. Any other step gets a full-width rounded rectangle over the menu
 * buttons it names. Tapping inside the cutout runs the step's click handler, which in both
 * tutorial presenters advances to the next step.
 */
package unnamed

import com.galtetor.app.R

import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.View
import com.github.clans.fab.FloatingActionButton
import com.galtetor.app.base.widget.PopoverView
import com.github.clans.fab.FloatingActionMenu

class PopoverTutorialView(private val activity: BaseLockActivity,
                          private val fab: FloatingActionMenu
): StepListener {

    override fun showStep(step: TutorialStep) {
        if (step.isolatedViews.size == 1 && step.isolatedViews[0] == R.id.nav_button) {
            ViewLayoutUtils.whenLaidOut(fab) { placeAboveFab(step) }
        } else {
            ViewLayoutUtils.whenLaidOut(fab) { placeAboveList(step) }
        }
    }

    private fun placeAboveFab(step: TutorialStep) {
        // The main button is taken to be the first FloatingActionButton child that is not a
        // ThemedFab; if there is none, no popover appears.
        var fabView: View? = null
        for (i in 0 until fab.childCount) {
            val view = fab.getChildAt(i)
            if (view is FloatingActionButton && view !is ThemedFab) {
                fabView = view
                break
            }
        }

        fabView?.let {
            val xy = getLocationOnScreen(it)
            val cx = xy[0] + it.measuredWidth / 2f
            // The vertical centre also uses measuredWidth, so the circle is centred as if the
            // button were square. For example, a width of 112 at y 1600 gives cy = 1656 plus 2dp.
            val cy = xy[1] + it.measuredWidth / 2f + DisplayUtils.dpToPx(2)
            val radius = it.measuredWidth / 2f - DisplayUtils.dpToPx(5) - 1

            val circleCutout = CircleCutout(cx, cy, radius)
            val popover = PopoverView.show(activity, circleCutout, step.popover)
            popover.setPunchoutClickListener { step.onClick() }
        }
    }

    private fun placeAboveList(step: TutorialStep) {
        // Ends as the smallest screen y among the first button and all buttons not named by the
        // step; the popover is anchored there.
        var tenPercentY: Int? = null
        var top = Int.MAX_VALUE
        var bottom = 0

        for (i in 0 until fab.childCount) {
            val view = fab.getChildAt(i) as? FloatingActionButton ?: continue

            if (tenPercentY == null) tenPercentY = getLocationOnScreen(view)[1]
            if (view.id in step.isolatedViews) {
                val y = getLocationOnScreen(view)[1]
                top = Math.min(top, y)
                bottom = Math.max(bottom, y + view.measuredHeight - top)
            } else {
                val loc = getLocationOnScreen(view)
                if (loc[1] < tenPercentY) {
                    tenPercentY = loc[1]
                }
            }
        }

        // Shows nothing when the menu has no buttons or when no button matches the step's views.
        if (tenPercentY == null || top == Int.MAX_VALUE || bottom == 0) {
            return
        }

        val metrics = DisplayMetrics()
        val display = activity.windowManager.defaultDisplay
        display.getMetrics(metrics)

        val cutout = RoundRectCutout(
                0f,
                (top - DisplayUtils.dpToPx(8)).toFloat(),
                metrics.widthPixels.toFloat(),
                (bottom + DisplayUtils.dpToPx(16)).toFloat(),
                DisplayUtils.dpToPx(activity, 2).toFloat())
        // A zero-height, full-width target at that y places the popover; its arrow is then hidden.
        val relativeTarget = RectF(0f, tenPercentY.toFloat(), metrics.widthPixels.toFloat(), tenPercentY.toFloat())

        val popover = PopoverView.show(activity, cutout, relativeTarget, step.popover)
        popover.setArrowVisibility(View.INVISIBLE)
        popover.setPunchoutClickListener { step.onClick() }
    }

    private fun getLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
}
