/*
 * Binds the theme screen's toolbar, pin switch, pin button and list onto the target's fields, and
 * hooks the pin button to a click listener built from this binder and the target. Every lookup is
 * required. unbind nulls the four fields.
 */
package com.galtetor.app.settings.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

import unnamed.ThemeDarkModeClickListener;

public class ThemeSettingsActivity$$ViewBinder<T extends ThemeSettingsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.switch_pin, "field 'mDarkModeSwitch'");
    target.mDarkModeSwitch = finder.castView(view, R.id.switch_pin, "field 'mDarkModeSwitch'");
    // One lookup serves both the field and the click method, so the description names both for the
    // Finder's error message.
    view = finder.findRequiredView(source, R.id.pin_button, "field 'mDarkModeButton' and method 'onDarkModeClick'");
    target.mDarkModeButton = finder.castView(view, R.id.pin_button, "field 'mDarkModeButton'");
    // The listener goes on the same view object that was just cast into mDarkModeButton.
    view.setOnClickListener(new ThemeDarkModeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mDarkModeSwitch = null;
    target.mDarkModeButton = null;
    target.mRecyclerView = null;
  }
}
