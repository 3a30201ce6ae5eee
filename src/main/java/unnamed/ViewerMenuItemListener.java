/*
 * Forwards media viewer toolbar menu clicks to the activity's toolbar handler and returns its
 * result unchanged, which the toolbar takes as whether the click was handled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import android.view.MenuItem;

import com.galtetor.app.media.view.MediaViewerActivity;

public final class ViewerMenuItemListener implements Toolbar.OnMenuItemClickListener {
    private final MediaViewerActivity activity;

    private ViewerMenuItemListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener create(MediaViewerActivity activity) {
        return new ViewerMenuItemListener(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.activity.onToolbarMenuItem(item);
    }
}
