/*
 * Holds the views of one album row, filled in by ButterKnife from the item view at construction.
 */
package com.galtetor.app.media.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.R;
import com.galtetor.app.base.widget.SquareFrameLayout;

import android.support.v7.widget.RecyclerView;

public class AlbumAdapterItem$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.container)
    public SquareFrameLayout container;
    @Bind(R.id.title)
    public TextView title;
    @Bind(R.id.thumbnail)
    public ImageView thumbnail;
    @Bind(R.id.overflow_button)
    public ImageButton overflowButton;

    public AlbumAdapterItem$ViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so every field is set before
        // AlbumAdapterItem.bindHolder reads it.
        ButterKnife.bind(this, itemView);
    }

}
