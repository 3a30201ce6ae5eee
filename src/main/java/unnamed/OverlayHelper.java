/*
 * Fills a rectangle with a descendant view's local bounds and hands it, together with the
 * ancestor, to a handler chosen once when the class loads, based on the platform version.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class OverlayHelper {

    private static ChildLayoutHandler impl;
    static {
        // API 11 and above get one handler and older versions get the other; the choice is fixed
        // for the life of the process.
        if (Build.VERSION.SDK_INT >= 11) {
            impl = new CompatRectOffset();
        } else {
            impl = new DescendantRectOffset();
        }
    }

    static void applyDescendantRect(ViewGroup ancestor, View descendant, Rect r) {
        impl.layoutChild(ancestor, descendant, r);
    }

    public static void getDescendantRect(ViewGroup ancestor, View descendant, Rect r) {
        r.set(0, 0, descendant.getWidth(), descendant.getHeight());
        applyDescendantRect(ancestor, descendant, r);
    }
}
