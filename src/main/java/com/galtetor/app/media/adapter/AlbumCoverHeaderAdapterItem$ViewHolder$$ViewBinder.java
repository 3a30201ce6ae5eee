/*
 * Connects the button and toggle switch of an album cover header to the view holder's fields;
 * unbind nulls both fields.
 */
package com.galtetor.app.media.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galtetor.app.R;

public class AlbumCoverHeaderAdapterItem$ViewHolder$$ViewBinder<T extends AlbumCoverHeaderAdapterItem$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        // The button field is typed as View, so the found view is stored without a cast.
        target.button = view;
        view = finder.findRequiredView(source, R.id.toggle_switch, "field 'toggleSwitch'");
        target.toggleSwitch = finder.castView(view, R.id.toggle_switch, "field 'toggleSwitch'");
    }

    @Override
    public void unbind(T target) {
        target.button = null;
        target.toggleSwitch = null;
    }

}
