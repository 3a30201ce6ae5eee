/*
 * Fills AlbumCoverActivity's recyclerView and toolbar fields from the view tree in bind and clears
 * them in unbind. findRequiredView fails with the quoted field description if an id is missing,
 * and castView converts the found View to the field's declared type.
 */
package com.galtetor.app.media.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.galtetor.app.R;

public class AlbumCoverActivity$$ViewBinder<T extends AlbumCoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
