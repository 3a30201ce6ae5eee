/*
 * Routes gallery toolbar menu item clicks to the activity's toolbar handler and returns its result
 * unchanged, so the toolbar learns whether the item was consumed; instances come only from create.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import android.view.MenuItem;

import com.galtetor.app.media.view.MediaGalleryActivity;

public final class GalleryMenuItemListener implements Toolbar.OnMenuItemClickListener {
    private final MediaGalleryActivity activity;

    private GalleryMenuItemListener(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener create(MediaGalleryActivity activity) {
        return new GalleryMenuItemListener(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.activity.onToolbarMenuItem(item);
    }
}
