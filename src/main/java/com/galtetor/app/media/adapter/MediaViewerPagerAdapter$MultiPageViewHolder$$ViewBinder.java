/*
 * Wires the two views of a multi-page pager entry into its holder and releases them again. bind
 * looks up each required view by id in the source and casts it into the matching holder field.
 * unbind sets both fields back to null so the holder no longer refers to the views.
 */
package com.galtetor.app.media.adapter;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MediaViewerPagerAdapter$MultiPageViewHolder$$ViewBinder<T extends MediaViewerPagerAdapter$MultiPageViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when no view with
    // this id exists in the source.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.page_indicator, "field 'pageIndicator'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.pageIndicator = null;
  }
}
