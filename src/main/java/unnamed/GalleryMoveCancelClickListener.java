/*
 * Plain click listener that passes the clicked view to the gallery activity's move-cancel handler;
 * unlike the butterknife listeners beside it, it does no debouncing of its own.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.view.MediaGalleryActivity;

public final class GalleryMoveCancelClickListener implements View.OnClickListener {
    private final MediaGalleryActivity activity;

    private GalleryMoveCancelClickListener(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MediaGalleryActivity activity) {
        return new GalleryMoveCancelClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onMoveCancelClick(view);
    }
}
