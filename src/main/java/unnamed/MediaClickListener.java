/*
 * Turns a click on one gallery cell into the adapter's onItemClick. The position and media item
 * are fixed when the listener is created and passed along with the clicked view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.base.adapter.ViewableMediaGalleryAdapter;

public final class MediaClickListener implements View.OnClickListener {
    private final ViewableMediaGalleryAdapter adapter;
    /**
     * The stored position is not updated if rows shift after the listener is created.
     */
    private final int position;
    private final MediaItem media;

    private MediaClickListener(ViewableMediaGalleryAdapter adapter, int position, MediaItem media) {
        this.adapter = adapter;
        this.position = position;
        this.media = media;
    }

    public static View.OnClickListener create(ViewableMediaGalleryAdapter adapter, int position, MediaItem media) {
        return new MediaClickListener(adapter, position, media);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position, media, view);
    }
}
