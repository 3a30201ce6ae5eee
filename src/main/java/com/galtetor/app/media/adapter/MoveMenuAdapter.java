/*
 * Lists albums as rows that offer a move action, and reports the chosen album to an
 * AlbumSelectionListener. setItems replaces the list and redraws. onCreateViewHolder and
 * onBindViewHolder delegate to inflateViewHolder and bindViewHolder, which fill the title,
 * statistics text and thumbnail and hook each row's button to onMoveClicked through
 * MoveMenuClickListener.
 */
package com.galtetor.app.media.adapter;

import unnamed.AlbumSelectionListener;

import com.galtetor.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.MoveMenuClickListener;
import unnamed.Album;
import unnamed.MediaVariant;
import android.support.v7.widget.RecyclerView;

public class MoveMenuAdapter extends RecyclerView.Adapter {

    /**
     * This is null until setItems is called. getItemCount then reports 0, so no rows are bound.
     */
    private List<Album> items;
    private AlbumSelectionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        bindViewHolder((MoveMenuAdapter$ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MoveMenuAdapter(AlbumSelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Album> items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    public MoveMenuAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_move_menu, parent, false);
        return new MoveMenuAdapter$ViewHolder(view);
    }

    public void bindViewHolder(MoveMenuAdapter$ViewHolder holder, int position) {
        Album item = items.get(position);
        holder.title.setText(item.getDisplayName());
        holder.statistics.setText(buildStatisticsText(holder.statistics.getContext(), item));
        item.showThumbnail(holder.thumbnail, MediaVariant.THUMBNAIL, false);
        // Each bind installs a fresh listener for the album at this position, so a recycled row
        // reports its current album.
        holder.button.setOnClickListener(MoveMenuClickListener.create(this, item));
    }

    /**
     * Forwards the chosen album to the selection listener. A null listener ignores the click.
     */
    public void onMoveClicked(Album album, View view) {
        if (listener != null) {
            listener.onItemSelected(album);
        }
    }

    /**
     * Fills the summary string with three quantity strings for the video, photo and file counts.
     * For example, counts 1, 0 and 2 each pick their plural form before being joined.
     */
    private static String buildStatisticsText(Context context, Album album) {
        int videos = album.getVideoCount();
        int photos = album.getPhotoCount();
        int files = album.getFileCount();

        return context.getString(R.string.info_num_items, context.getResources().getQuantityString(R.plurals.info_content_videos, videos, videos),
                context.getResources().getQuantityString(R.plurals.info_content_photos, photos, photos),
                context.getResources().getQuantityString(R.plurals.info_content_files, files, files));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
