/*
 * Binds an ad category row's container, image and title from the inflated layout into the view
 * holder's fields by id, casting each one; unbind nulls the same three fields.
 */
package com.galtetor.app.monetization.adapter;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.ViewBinder;

public class AdCategoryAdapter$ViewHolder$$ViewBinder<T extends AdCategoryAdapter$ViewHolder> implements ViewBinder<T>{

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * After unbinding, the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.image = null;
    target.title = null;
  }
}
