/*
 * Butter Knife binder for the about-screen row holder. bind looks up the title and subtitle views
 * under the row's root and stores them on the holder. unbind nulls both fields again.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AboutSettingsActivity$SettingViewHolder$$ViewBinder<T extends AboutSettingsActivity$SettingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
  }
}
