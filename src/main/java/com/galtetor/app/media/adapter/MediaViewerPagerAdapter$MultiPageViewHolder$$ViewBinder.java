package com.galtetor.app.media.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the list and indicator by id, and findRequiredView throws if the layout lacks either.
 * unbind nulls both so the holder keeps no views.
 */
public class MediaViewerPagerAdapter$MultiPageViewHolder$$ViewBinder<T extends MediaViewerPagerAdapter$MultiPageViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624071, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131624071, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131624504, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, 2131624504, "field 'pageIndicator'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.pageIndicator = null;
  }
}
