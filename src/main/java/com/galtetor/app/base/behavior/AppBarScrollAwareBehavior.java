/*
 * Base CoordinatorLayout behavior that hides a view once the AppBarLayout moves to a negative y
 * and shows it again when the bar returns to zero. It also keeps the snackbar and ad-view padding
 * of BottomContentAwareBehavior. Subclasses supply the animation, and isHidden stops each
 * transition from firing again on every change.
 */
package com.galtetor.app.base.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.galtetor.app.R;

public abstract class AppBarScrollAwareBehavior<V extends View> extends BottomContentAwareBehavior<V> {
    private boolean isHidden = false;
    private final float scrollRange;

    public AppBarScrollAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{R.attr.theme_app_bar_elevation});
        // The range is twice the theme's app bar elevation, or 20 pixels when the attribute is
        // unset; an elevation of 8 gives 16.
        scrollRange = a.getDimension(0, 10) * 2;
        a.recycle();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        // The parent handles snackbar and ad-view changes first, so only other dependencies reach
        // the app bar check.
        if (super.onDependentViewChanged(parent, child, dependency)) {
            return true;
        }

        if (dependency instanceof AppBarLayout) {
            // With a range of 16, a y of -8 gives -0.5 and hides the child, while a y back at 0
            // gives 0 and shows it again.
            float scroll = dependency.getY() / scrollRange;
            if (scroll >= -0.0001f && isHidden) {
                animateVisibility(child, true);
                isHidden = false;
            } else if (scroll < 0 && !isHidden) {
                animateVisibility(child, false);
                isHidden = true;
            }
            return true;
        }
        return false;
    }

    protected abstract void animateVisibility(V fab, boolean show);
}
