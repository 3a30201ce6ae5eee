/*
 * Connects the container, title, thumbnail and overflow button of an album row to the view
 * holder's fields, casting each required view to the field's declared type. unbind nulls all four
 * fields.
 */
package com.galtetor.app.media.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galtetor.app.R;

public class AlbumAdapterItem$ViewHolder$$ViewBinder<T extends AlbumAdapterItem$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        // The cast targets the field's declared type. A layout element of another class fails
        // here, during binding, not later when the field is used.
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'");
        target.thumbnail = finder.castView(view, R.id.thumbnail, "field 'thumbnail'");
        view = finder.findRequiredView(source, R.id.overflow_button, "field 'overflowButton'");
        target.overflowButton = finder.castView(view, R.id.overflow_button, "field 'overflowButton'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.title = null;
        target.thumbnail = null;
        target.overflowButton = null;
    }

}
