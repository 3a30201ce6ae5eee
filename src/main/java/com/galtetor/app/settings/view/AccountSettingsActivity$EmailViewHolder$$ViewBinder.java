/*
 * Butter Knife binder for one email row's holder: bind fetches the address and error text views
 * from the row's root into the holder, and unbind nulls both.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class AccountSettingsActivity$EmailViewHolder$$ViewBinder<T extends AccountSettingsActivity$EmailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
  }

  @Override
  public void unbind(T target) {
    target.email = null;
    target.errorText = null;
  }
}
