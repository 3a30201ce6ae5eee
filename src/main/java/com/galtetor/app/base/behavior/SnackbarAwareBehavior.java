/*
 * Moves any view up by a snackbar's visible height through translation, whereas
 * BottomContentAwareBehavior changes padding instead; it depends only on Snackbar layouts.
 */
package com.galtetor.app.base.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;


public class SnackbarAwareBehavior extends CoordinatorLayout.Behavior<View> {
    public SnackbarAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // Example: a 144-pixel snackbar at translationY 0 moves the child to -144, and as the
            // snackbar slides out the value rises to 0, where min caps it.
            float translationY = Math.min(0, dependency.getTranslationY() -
                    dependency.getHeight());
            child.setTranslationY(translationY);
            return true;
        }
        return false;
    }
}
