package unnamed;

import android.view.MenuItem;

import com.galtetor.app.media.view.MediaViewerActivity;

/**
 * Forwards toolbar menu selections to the media viewer and passes its boolean result back
 * unchanged.
 */
public final class ViewerMenuItemListener implements MenuItemListener {
    private final MediaViewerActivity activity;

    private ViewerMenuItemListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    public static MenuItemListener create(MediaViewerActivity activity) {
        return new ViewerMenuItemListener(activity);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return this.activity.onToolbarMenuItem(item);
    }
}
