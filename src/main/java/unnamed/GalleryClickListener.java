/*
 * Click listener that hands each click, with its Action0 callback and FloatingActionMenu, to the
 * static GalleryActivity.onFabItemClicked. It holds no other state, and instances are built only
 * through create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.base.view.GalleryActivity;
import com.galtetor.app.base.widget.FloatingActionMenu;
import rx.functions.Action0;

public final class GalleryClickListener implements View.OnClickListener {
    private final Action0 callback;
    private final FloatingActionMenu menu;

    private GalleryClickListener(Action0 callback, FloatingActionMenu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    public static View.OnClickListener create(Action0 callback, FloatingActionMenu menu) {
        return new GalleryClickListener(callback, menu);
    }

    @Override
    public void onClick(View view) {
        GalleryActivity.onFabItemClicked(callback, menu, view);
    }
}
