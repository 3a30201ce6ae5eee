/*
 * View helpers for trimmed text, screen position and deferring work until layout.
 */
package unnamed

import android.support.v4.view.ViewCompat
import android.view.View
import android.widget.EditText

val EditText.trimmedText: String
    get() = text.toString().trim()

val View.locationOnScreen: IntArray
    get() {
        // Holds x then y in screen pixels; a new array is returned on each access.
        val coordinates = IntArray(2)
        getLocationOnScreen(coordinates)
        return coordinates
    }

/**
 * Runs at once if the view is already laid out, otherwise once after the next layout pass.
 */
fun View.runWhenLaidOut(runnable: () -> Unit) {
    if (ViewCompat.isLaidOut(this)) {
        runnable()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(LayoutOnceListener(this, runnable))
    }
}
