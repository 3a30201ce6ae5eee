/*
 * AppBarLayout behavior that corrects the sign of fling velocity and decides, for upward flings on
 * a RecyclerView, whether the fling counts as consumed. onNestedPreScroll records the last scroll
 * direction, and onNestedFling reads each fling against that most recent pre-scroll.
 */
package com.galtetor.app.base.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {
    private boolean scrollingDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target,
                          float velocityX, float velocityY, boolean consumed) {
        // The velocity sign is forced to match the recorded direction; for example, velocityY 500
        // after a pre-scroll with dy -10 becomes -500, and 0 stays 0.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }
        if (velocityY < 0 && target instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) target;
            // For upward flings on a RecyclerView, the caller's consumed flag is replaced by
            // whether the adapter position of the first child exceeds 3.
            consumed = list.getChildAdapterPosition(list.getChildAt(0)) > 3;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx,
                  int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        // The direction is recorded after the base call, and dy 0 counts as not scrolling down.
        scrollingDown = dy > 0;
    }

}
