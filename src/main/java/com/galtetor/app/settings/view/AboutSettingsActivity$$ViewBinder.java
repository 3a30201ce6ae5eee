/*
 * Butter Knife binder for AboutSettingsActivity. bind finds the container and toolbar inside the
 * source and writes them into the target's fields. unbind clears the same two fields so the target
 * no longer holds those views.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AboutSettingsActivity$$ViewBinder<T extends AboutSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the layout has no view with
    // this ID, so renaming the ID breaks binding.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
    target.mToolbar = null;
  }
}
