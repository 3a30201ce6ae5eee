/*
 * Builds a click listener tied to one media item, so a tap passes both that item and the tapped
 * view to the activity's move-cancel handler.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.view.MediaViewerActivity;

public final class MediaViewerClickFactory implements View.OnClickListener {

    private final MediaViewerActivity activity;
    private final MediaItem item;

    private MediaViewerClickFactory(MediaViewerActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Each call returns a new listener, since the constructor is private.
     */
    public static View.OnClickListener create(MediaViewerActivity activity, MediaItem item) {
        return new MediaViewerClickFactory(activity, item);
    }

    @Override public void onClick(View view) {
        activity.onMoveCancelClick(item, view);
    }
}
