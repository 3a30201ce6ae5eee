/*
 * Contract for placing one child view of a parent inside the given bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

interface ChildLayoutHandler {
    void layoutChild(ViewGroup parent, View child, Rect bounds);
}
