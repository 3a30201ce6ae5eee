package unnamed

import android.graphics.Rect
import android.os.Build
import android.support.v4.view.ViewCompat
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver

object ViewLayoutUtils {
    fun whenLaidOut(view: View, action: () -> Unit) {
        runWhenLaidOut(view, action)
    }

    /**
     * Widens the area that takes touches for the view by the given pixels on each side, once its
     * parent has laid it out.
     */
    fun expandTouchArea(view: View, extraPx: Float) {
        val parent = view.parent as? View ?: return
        parent.post {
            val area = Rect()
            view.getHitRect(area)
            area.inset(-extraPx.toInt(), -extraPx.toInt())
            parent.touchDelegate = TouchDelegate(area, view)
        }
    }

    private fun runWhenLaidOut(view: View, action: () -> Unit) {
        // If ViewCompat.isLaidOut reports the view ready, the action runs now. Otherwise it runs once, on the next
        // global layout.
        if (ViewCompat.isLaidOut(view)) {
            action.invoke()
            return
        }

        val treeObserver = view.viewTreeObserver
        treeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before acting, so the action never runs twice.
                // removeOnGlobalLayoutListener is only available from API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    @Suppress("DEPRECATION")
                    view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
                action.invoke()
            }
        })
    }
}
