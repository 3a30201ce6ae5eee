/*
 * Binds the ViewableMediaGalleryAdapter$ViewHolder fields from an item view. container and
 * thumbnail are found by id as required views and cast to their field types, and unbind clears
 * both to null.
 */
package com.galtetor.app.base.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

public class ViewableMediaGalleryAdapter$ViewHolder$$ViewBinder<T extends ViewableMediaGalleryAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.thumbnail, "field 'thumbnail'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.thumbnail = null;
  }
}
