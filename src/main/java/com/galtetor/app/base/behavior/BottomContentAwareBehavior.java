/*
 * CoordinatorLayout behavior that lifts a view's content above a snackbar (or the undoBar view)
 * and a MoPubView ad by growing its bottom padding rather than moving it. Each change to a
 * dependency stores that dependency's offset, and updatePadding adds the larger of the two offsets
 * to the base padding. Removing or hiding a dependency sets its offset to zero.
 */
package com.galtetor.app.base.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import com.galtetor.app.R;
import com.mopub.mobileads.MoPubView;

import unnamed.DisplayUtils;

public class BottomContentAwareBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * The base bottom padding is 16dp until a successful measure replaces it with the child's
     * current bottom padding.
     */
    private int bottomPadding;
    private float snackbarOffset;
    /**
     * Both offsets are zero or negative, each being a dependency's translation minus its height.
     */
    private float adViewOffset;

    public BottomContentAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomPadding = DisplayUtils.dpToPx(context, 16);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || isSnackbar(dependency) || isAdView(dependency);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed,
                     int parentHeightMeasureSpec, int heightUsed) {
        boolean result = super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        if (result) {
            bottomPadding = child.getPaddingBottom();
        }
        return result;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        if (isAdView(dependency)) {
            adViewOffset = 0;
        } else if (isSnackbar(dependency)) {
            snackbarOffset = 0;
        }
        updatePadding(child);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        if (isSnackbar(dependency) || isAdView(dependency)) {
            // Example: a 144-pixel snackbar at translationY 0 gives -144, and once it slides down
            // by 144 the result is 0; min keeps any positive result at 0.
            float translationY = Math.min(0, dependency.getTranslationY() -
                    dependency.getHeight());
            if (isSnackbar(dependency)) {
                snackbarOffset = translationY;
                if (dependency.getVisibility() != View.VISIBLE) {
                    snackbarOffset = 0;
                }
            }
            if (isAdView(dependency)) {
                adViewOffset = translationY;
                if (dependency.getVisibility() != View.VISIBLE) {
                    adViewOffset = 0;
                }
            }
            updatePadding(child);
            return true;
        }
        return false;
    }

    private void updatePadding(V child) {
        // min picks the more negative offset, so the taller obstacle wins: a snackbar at -144 and
        // an ad at -150 with a base of 48 give 48 + 150 = 198.
        float paddingYOf = Math.min(snackbarOffset, adViewOffset);
        child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                child.getPaddingRight(), bottomPadding - (int)paddingYOf);
        // postInvalidate requests a redraw with the new padding.
        child.postInvalidate();
    }

    private boolean isSnackbar(View view) {
        return view instanceof Snackbar.SnackbarLayout || view.getId() == R.id.undoBar;
    }

    private boolean isAdView(View view) {
        return view instanceof MoPubView;
    }
}
