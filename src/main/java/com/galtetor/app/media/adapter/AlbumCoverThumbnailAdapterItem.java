/*
 * Adapter section for one media item offered as an album cover. bindHolder pushes the item and its
 * greyed-out and selected flags into the thumbnail view, then loads the image. A tap reports the
 * bound position and the media item to an ItemPositionListener.
 */
package com.galtetor.app.media.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.R;

import android.support.v7.widget.RecyclerView;
import unnamed.Section;
import unnamed.AlbumCoverThumbnailClickListener;
import unnamed.ItemPositionListener;
import unnamed.MediaItem;

public class AlbumCoverThumbnailAdapterItem extends Section<RecyclerView.ViewHolder> {

    private final MediaItem media;
    private ItemPositionListener listener;

    private boolean greyedOut;
    private boolean selected;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumCoverThumbnailAdapterItem$ViewHolder) holder, position);
    }

    public AlbumCoverThumbnailAdapterItem(MediaItem media, ItemPositionListener listener, boolean greyedOut, boolean selected) {
        this.media = media;
        this.listener = listener;
        this.greyedOut = greyedOut;
        this.selected = selected;
    }

    /**
     * Only the field changes; the view shows the new value on the next bindHolder.
     */
    public void setGreyedOut(boolean greyedOut) {
        this.greyedOut = greyedOut;
    }

    /**
     * As with setGreyedOut, the selection appears only after the holder is bound again.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AlbumCoverThumbnailAdapterItem$ViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_album_cover_thumbnail, parent, false);
        return new AlbumCoverThumbnailAdapterItem$ViewHolder(itemView);
    }

    public void bindHolder(AlbumCoverThumbnailAdapterItem$ViewHolder holder, int position) {
        holder.thumbnail.setMediaItem(media);
        // Display flags are set before loadThumbnail.
        holder.thumbnail.setShouldDrawSyncState(false);
        holder.thumbnail.setGreyOut(greyedOut);
        holder.thumbnail.setSelectedWithAnimation(selected);
        holder.thumbnail.loadThumbnail();

        // The position is fixed when the listener is made, so a tap reports the position from the
        // most recent bind.
        holder.thumbnail.setOnClickListener(AlbumCoverThumbnailClickListener.create(this, position));
    }

    public void onThumbnailClick(int position, View anchor) {
        if (listener != null) {
            listener.onItemChanged(position, media);
        }
    }
}
