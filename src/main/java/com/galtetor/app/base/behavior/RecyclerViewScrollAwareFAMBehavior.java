/*
 * Applies RecyclerViewScrollAwareBehavior to a FloatingActionMenu, animating the whole menu in
 * when show is true and out otherwise.
 */
package com.galtetor.app.base.behavior;

import android.content.Context;
import android.util.AttributeSet;
import com.github.clans.fab.FloatingActionMenu;


public class RecyclerViewScrollAwareFAMBehavior extends RecyclerViewScrollAwareBehavior<FloatingActionMenu> {
    public RecyclerViewScrollAwareFAMBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void animateVisibility(FloatingActionMenu fab, boolean show) {
        if (show) {
            fab.showMenu(true);
        } else {
            fab.hideMenu(true);
        }
    }
}
