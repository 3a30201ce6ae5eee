/*
 * Builds the standard grid row, holding a single GalleryViewableMediaView. bind pushes the item,
 * its name, the animated selection state, the saveable flag and sync-state drawing into that view.
 * Listeners attach directly to it.
 */
package unnamed;

import com.galtetor.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.App;
import com.galtetor.app.base.widget.GalleryViewableMediaView;

public class MediaGridViewHolder extends BaseMediaViewHolder {
    private final GalleryViewableMediaView mediaView;

    public static MediaGridViewHolder create(ViewGroup parent) {
        return new MediaGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_grid, parent, false));
    }

    MediaGridViewHolder(View itemView) {
        super(itemView);
        mediaView = (GalleryViewableMediaView) itemView.findViewById(R.id.thumbnail);
    }

    @Override
    public void bind(MediaItem item, boolean selected, int position) {
        mediaView.setFilename(item.getName());
        mediaView.setMediaItem(item);
        mediaView.setSelectedWithAnimation(selected);
        mediaView.setIsSpaceSaved(App.getBilling().isMediaSaveable(item));
        mediaView.setShouldDrawSyncState(true);
        // Fit-centre is turned off here, which is the only difference from MediaFitViewHolder.
        mediaView.setFitCenter(false);
        // Comes last, after every property for this item has been set, matching the order in
        // MediaFitViewHolder.
        mediaView.loadThumbnail();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mediaView.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mediaView.setOnLongClickListener(listener);
    }
}
