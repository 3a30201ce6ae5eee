/*
 * Holds the single GalleryViewableMediaView of an album cover thumbnail row, bound at
 * construction.
 */
package com.galtetor.app.media.adapter;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.R;
import com.galtetor.app.base.widget.GalleryViewableMediaView;

import android.support.v7.widget.RecyclerView;

public class AlbumCoverThumbnailAdapterItem$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.thumbnail)
    GalleryViewableMediaView thumbnail;

    public AlbumCoverThumbnailAdapterItem$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
