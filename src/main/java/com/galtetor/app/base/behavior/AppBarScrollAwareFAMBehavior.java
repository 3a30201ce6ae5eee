/*
 * Applies AppBarScrollAwareBehavior to a FloatingActionMenu, animating the whole menu in or out as
 * the app bar scrolls.
 */
package com.galtetor.app.base.behavior;

import android.content.Context;
import android.util.AttributeSet;
import com.github.clans.fab.FloatingActionMenu;


public class AppBarScrollAwareFAMBehavior extends AppBarScrollAwareBehavior<FloatingActionMenu> {
    public AppBarScrollAwareFAMBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void animateVisibility(FloatingActionMenu fab, boolean show) {
        if (show) {
            fab.showMenu(true);
        } else {
            fab.hideMenu(true);
        }
    }
}
