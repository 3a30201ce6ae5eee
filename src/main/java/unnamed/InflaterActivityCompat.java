/*
 * Adds the parent-aware inflation hook, trying createViewFromTag first; the platform fallback runs
 * only on API 11 and up, where Activity has this overload, and otherwise null is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

abstract class InflaterActivityCompat extends InflaterActivity {
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View newView = createViewFromTag(parent, name, context, attrs);
        if (newView == null && Build.VERSION.SDK_INT >= 11) {
            newView = super.onCreateView(parent, name, context, attrs);
        }
        return newView;
    }
}
