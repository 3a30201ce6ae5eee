/*
 * Builds the grid row that shows a whole thumbnail fitted inside its cell. bind pushes the item,
 * its name, the animated selection state, the saveable flag and sync-state drawing into one
 * GalleryViewableMediaView. Clicks and long clicks attach to that view, not to the whole row.
 */
package unnamed;

import com.galtetor.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.App;
import com.galtetor.app.base.widget.GalleryViewableMediaView;

public class MediaFitViewHolder extends BaseMediaViewHolder {
    private final GalleryViewableMediaView mediaView;

    public static MediaFitViewHolder create(ViewGroup parent) {
        return new MediaFitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_fit, parent, false));
    }

    MediaFitViewHolder(View itemView) {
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
        // Fit-centre scaling is the only setting that differs from MediaGridViewHolder.
        mediaView.setFitCenter(true);
        // Comes last, after every property for this item has been set on the view.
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
