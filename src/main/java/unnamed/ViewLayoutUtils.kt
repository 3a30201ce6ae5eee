package unnamed

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

object ViewLayoutUtils {
    fun whenLaidOut(view: View, action: () -> Unit) {
        runWhenLaidOut(view, action)
    }

    private fun runWhenLaidOut(view: View, action: () -> Unit) {
        // If ss.C reports the view ready, the action runs now. Otherwise it runs once, on the next
        // global layout.
        if (ss.C(view)) {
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
