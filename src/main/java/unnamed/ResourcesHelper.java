/*
 * Reads attributes for drawable inflation, going through the theme when one is given so that theme
 * references resolve.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

final class ResourcesHelper {
    private ResourcesHelper() {
    }

    /** Without a theme the attributes are read from the resources alone. */
    static TypedArray obtainStyledAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        // The default style attribute and default style resource are both 0, so values come only
        // from the set and the theme.
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
