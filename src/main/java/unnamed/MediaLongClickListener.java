/*
 * Turns a long press on one gallery cell into the adapter's onItemLongClick. The position and
 * media item are fixed when the listener is created.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.base.adapter.ViewableMediaGalleryAdapter;

public final class MediaLongClickListener implements View.OnLongClickListener {
    private final ViewableMediaGalleryAdapter adapter;
    private final int position;
    private final MediaItem media;

    private MediaLongClickListener(ViewableMediaGalleryAdapter adapter, int position, MediaItem media) {
        this.adapter = adapter;
        this.position = position;
        this.media = media;
    }

    public static View.OnLongClickListener create(ViewableMediaGalleryAdapter adapter, int position, MediaItem media) {
        return new MediaLongClickListener(adapter, position, media);
    }

    @Override
    public boolean onLongClick(View view) {
        // The adapter's boolean becomes Android's "consumed" result, which decides whether the
        // long press is treated as handled.
        return adapter.onItemLongClick(position, media, view);
    }
}
