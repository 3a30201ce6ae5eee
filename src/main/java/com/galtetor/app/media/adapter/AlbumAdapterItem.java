/*
 * Adapter section for one album. It inflates a row, fills in the album's name and thumbnail, and
 * turns taps on the row or its overflow button into calls on an AlbumItemActionListener that carry
 * the album. The generic createViewHolder and bindViewHolder hooks delegate to typed helpers.
 * getDragFlags lets the row be dragged in every direction.
 */
package com.galtetor.app.media.adapter;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.R;

import android.support.v7.widget.RecyclerView;
import unnamed.Section;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumOverflowClickListener;
import unnamed.AlbumItemActionListener;
import unnamed.Album;
import unnamed.MediaVariant;

public class AlbumAdapterItem extends Section<RecyclerView.ViewHolder> {

    private final Album album;
    private final AlbumItemActionListener listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on this section receiving only holders made by its own createHolder.
        bindHolder((AlbumAdapterItem$ViewHolder) holder, position);
    }

    public AlbumAdapterItem(Album album, AlbumItemActionListener listener) {
        this.album = album;
        this.listener = listener;
    }

    public Album getAlbum() {
        return album;
    }

    @Override
    public int getDragFlags() {
        // ItemTouchHelper's UP, DOWN, LEFT and RIGHT are 1, 2, 4 and 8, so the combined mask is
        // 15, which allows all four directions.
        return ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }

    public AlbumAdapterItem$ViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_album, parent, false);
        return new AlbumAdapterItem$ViewHolder(itemView);
    }

    public void bindHolder(AlbumAdapterItem$ViewHolder holder, int position) {
        holder.title.setText(album.getDisplayName());
        album.showThumbnail(holder.thumbnail, MediaVariant.THUMBNAIL, true);

        // Listeners are set again on every bind because holders are recycled between sections;
        // each new listener points at this item and its album.
        holder.container.setOnClickListener(AlbumItemClickListener.create(this));
        holder.overflowButton.setOnClickListener(AlbumOverflowClickListener.create(this));
    }

    public void onContainerClick(View container) {
        if (listener != null) {
            listener.onItemClick(container, album);
        }
    }

    public void onOverflowClick(View anchorView) {
        if (listener != null) {
            // An overflow button tap is reported as onItemLongClick, with the button as the anchor
            // view.
            listener.onItemLongClick(anchorView, album);
        }
    }
}
