/*
 * Runs an action on the first global layout of a view only. It unregisters itself before acting,
 * using the removal method that API 16 renamed where it is available.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

class LayoutOnceListener(private val view: View, private val action: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= 16) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }

        action()
    }
}
