/*
 * Base behavior that finds a RecyclerView in a dependent view and attaches one
 * ScrollVisibilityListener to it, built with this behavior and the child. Snackbar and ad-view
 * handling in the parent runs first. The scrolling flag is reached from outside through the static
 * isScrolling and setScrolling accessors.
 */
package com.galtetor.app.base.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ScrollVisibilityListener;

public abstract class RecyclerViewScrollAwareBehavior <V extends View> extends BottomContentAwareBehavior<V> {
    /**
     * Set once the first RecyclerView found gets the listener, so a RecyclerView found later gets
     * none.
     */
    private boolean listenerAttached = false;
    private boolean scrolling = false;

    public static boolean isScrolling(RecyclerViewScrollAwareBehavior behavior) {
        return behavior.scrolling;
    }

    public static boolean setScrolling(RecyclerViewScrollAwareBehavior behavior, boolean scrolling) {
        behavior.scrolling = scrolling;
        // Returns the value just stored.
        return scrolling;
    }

    public RecyclerViewScrollAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void animateVisibility(V fab, boolean show);

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || findRecyclerView(dependency) != null;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        if (super.onDependentViewChanged(parent, child, dependency)) {
            return true;
        }
        RecyclerView recyclerView = findRecyclerView(dependency);
        if (recyclerView != null) {
            if (!listenerAttached) {
                // The flag stops later dependency changes from adding another listener to the same
                // list.
                recyclerView.addOnScrollListener(new ScrollVisibilityListener(this, child));
                listenerAttached = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Searches only the view itself and its direct children and returns the first RecyclerView
     * found, or null for a plain view or a list nested deeper.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView)view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof RecyclerView) {
                    return (RecyclerView)viewGroup.getChildAt(i);
                }
            }
        }
        return null;
    }
}
