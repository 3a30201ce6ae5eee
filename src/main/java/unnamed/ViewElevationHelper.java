/*
 * Static helpers for API 21 view effects: an outline that follows the view bounds, a state list
 * animator read from a style attribute, and an elevation animator for an app bar.
 * StateListAnimator and setOutlineProvider both require API 21 or later.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewElevationHelper {
    /**
     * The array holds a single attribute, so its value sits at index 0 of the obtained TypedArray.
     */
    private static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[] { android.R.attr.stateListAnimator };

    public static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void applyStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray ta =
                context.obtainStyledAttributes(attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);

        try {
            // An animator is set only when the attributes or style define one. The TypedArray is
            // recycled in finally even if inflation throws.
            if (ta.hasValue(0)) {
                view.setStateListAnimator(
                        AnimatorInflater.loadStateListAnimator(context, ta.getResourceId(0, 0)));
            }
        } finally {
            ta.recycle();
        }
    }

    /** Apply a state list animator to animate elevation changes */
    public static void applyElevationAnimator(View appBar, float elevation) {
        final int duration = appBar.getResources().getInteger(android.support.design.R.integer.app_bar_elevation_anim_duration);
        StateListAnimator appbarPropertyAnimator = new StateListAnimator();

        // States are checked in order and the first match wins. Enabled, collapsible and not
        // collapsed animates elevation to 0; any other enabled state animates to the given
        // elevation; the empty set matches everything else and drops elevation to 0 with no
        // animation.
        appbarPropertyAnimator.addState(
                new int[] { android.R.attr.enabled, android.support.design.R.attr.state_collapsible, -android.support.design.R.attr.state_collapsed },
                ObjectAnimator.ofFloat(appBar, "elevation", 0).setDuration(duration));

        appbarPropertyAnimator.addState(new int[] { android.R.attr.enabled }, ObjectAnimator
                .ofFloat(appBar, "elevation", elevation)
                .setDuration(duration));

        appbarPropertyAnimator.addState(new int[] { }, ObjectAnimator
                .ofFloat(appBar, "elevation", 0)
                .setDuration(0));

        appBar.setStateListAnimator(appbarPropertyAnimator);
    }
}
