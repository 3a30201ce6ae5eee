/*
 * Connects the thumbnail view of an album cover choice to the view holder's field and nulls it on
 * unbind.
 */
package com.galtetor.app.media.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galtetor.app.R;

public class AlbumCoverThumbnailAdapterItem$ViewHolder$$ViewBinder<T extends AlbumCoverThumbnailAdapterItem$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'");
        target.thumbnail = finder.castView(view, R.id.thumbnail, "field 'thumbnail'");
    }

    @Override
    public void unbind(T target) {
        target.thumbnail = null;
    }

}
