/*
 * RecyclerView adapter that shows MediaItems as thumbnails in item_media_gallery cells and marks a
 * cell selected when the inherited selection contains its item. With a MediaSelectionListener,
 * each thumbnail gets click and long-click handlers built from this adapter. onItemClick forwards
 * to onSelected and onItemLongClick to onDeselected. Without a listener, cells get no handlers.
 */
package com.galtetor.app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.R;

import java.util.List;

import unnamed.MediaClickListener;
import unnamed.MediaItem;
import unnamed.MediaLongClickListener;
import unnamed.MediaSelectionListener;
import unnamed.SelectableAdapter;

public class ViewableMediaGalleryAdapter extends SelectableAdapter {
    private List<? extends MediaItem> items;
    private MediaSelectionListener listener;

    public ViewableMediaGalleryAdapter(List<? extends MediaItem> items, MediaSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a
        // ViewableMediaGalleryAdapter$ViewHolder.
        bindItem((ViewableMediaGalleryAdapter$ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewableMediaGalleryAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_gallery, parent, false);
        return new ViewableMediaGalleryAdapter$ViewHolder(v);
    }

    public void bindItem(ViewableMediaGalleryAdapter$ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.thumbnail.setMediaItem(item);
        // The selected state comes from the selection kept by SelectableAdapter and is tested with
        // contains, so it depends on the items' equals.
        holder.thumbnail.setSelected(getSelected().contains(item));
        if (listener != null) {
            // Both handlers capture the position and item at bind time.
            holder.thumbnail.setOnClickListener(MediaClickListener.create(this, position, item));
            holder.thumbnail.setOnLongClickListener(MediaLongClickListener.create(this, position, item));
        }
    }

    public void onItemClick(int position, MediaItem item, View view) {
        if (listener != null) {
            listener.onSelected(position, item);
        }
    }

    public boolean onItemLongClick(int position, MediaItem item, View view) {
        if (listener != null) {
            listener.onDeselected(position, item);
            // Returning true marks the long click as handled, and without a listener false leaves
            // it unconsumed.
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
