package com.galtetor.app.monetization.adapter;

import android.view.View;

import butterknife.ButterKnife.ViewBinder;

public class AdCategoryAdapter$ViewHolder$$ViewBinder<T extends AdCategoryAdapter$ViewHolder> implements ViewBinder<T>{

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the view is missing, naming the field. container must be a
    // LinearLayout, image an ImageView and title a TextView.
    view = finder.findRequiredView(source, 2131624113, "field 'container'");
    target.container = finder.castView(view, 2131624113, "field 'container'");
    view = finder.findRequiredView(source, 2131624028, "field 'image'");
    target.image = finder.castView(view, 2131624028, "field 'image'");
    view = finder.findRequiredView(source, 2131624032, "field 'title'");
    target.title = finder.castView(view, 2131624032, "field 'title'");
  }

  @Override public void unbind(T target) {
    // Releases the view references.
    target.container = null;
    target.image = null;
    target.title = null;
  }
}
