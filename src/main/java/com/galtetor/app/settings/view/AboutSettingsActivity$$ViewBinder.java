package com.galtetor.app.settings.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AboutSettingsActivity$$ViewBinder<T extends AboutSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so the field is never left
    // null.
    view = finder.findRequiredView(source, 2131624113, "field 'mContainer'");
    target.mContainer = finder.castView(view, 2131624113, "field 'mContainer'");
    view = finder.findRequiredView(source, 2131624117, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131624117, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the views no longer held by the activity can be collected.
    target.mContainer = null;
    target.mToolbar = null;
  }
}
