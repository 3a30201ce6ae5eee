/*
 * Click listener for the gallery delete control that passes the clicked view to the activity's
 * delete handler; the butterknife debouncing base class collapses rapid repeated clicks before
 * they reach doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.media.view.MediaGalleryActivity;
import com.galtetor.app.media.view.MediaGalleryActivity$$ViewBinder;

public class GalleryDeleteClickListener extends DebouncingOnClickListener {
    final MediaGalleryActivity$$ViewBinder binder;
    final MediaGalleryActivity activity;

    public GalleryDeleteClickListener(MediaGalleryActivity$$ViewBinder viewBinder, MediaGalleryActivity target) {
        this.binder = viewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickDelete(view);
    }
}
