package com.galtetor.app.media.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds four views by id, and findRequiredView throws at bind time if any is missing. unbind
 * clears all four so the holder keeps no views.
 */
public class MoveMenuAdapter$ViewHolder$$ViewBinder<T extends MoveMenuAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624086, "field 'button'");
    target.button = finder.castView(view, 2131624086, "field 'button'");
    view = finder.findRequiredView(source, 2131624295, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, 2131624295, "field 'thumbnail'");
    view = finder.findRequiredView(source, 2131624032, "field 'title'");
    target.title = finder.castView(view, 2131624032, "field 'title'");
    view = finder.findRequiredView(source, 2131624118, "field 'statistics'");
    target.statistics = finder.castView(view, 2131624118, "field 'statistics'");
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.thumbnail = null;
    target.title = null;
    target.statistics = null;
  }
}
