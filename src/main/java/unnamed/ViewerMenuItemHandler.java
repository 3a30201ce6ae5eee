package unnamed;

import android.view.MenuItem;

import com.galtetor.app.media.view.MediaViewerActivity;

/**
 * Sheet menu handler bound to one media item when it is created. Every later choice acts on that
 * same item.
 */
public final class ViewerMenuItemHandler implements MenuItemChoiceListener {
    private final MediaViewerActivity activity;
    private final MediaItem album;

    private ViewerMenuItemHandler(MediaViewerActivity activity, MediaItem album) {
        this.activity = activity;
        this.album = album;
    }

    public static MenuItemChoiceListener create(MediaViewerActivity activity, MediaItem album) {
        return new ViewerMenuItemHandler(activity, album);
    }

    @Override
    public boolean onMenuItemChosen(MenuItem item) {
        return this.activity.onSheetItemSelected(this.album, item);
    }
}
