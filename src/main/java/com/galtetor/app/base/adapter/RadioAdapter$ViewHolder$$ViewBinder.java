/*
 * Binds the RadioAdapter$ViewHolder fields from a row view. Each of title, description and radio
 * is found by id as a required view and cast to the field's type, and unbind sets all three back
 * to null. The quoted field names are the descriptions used in error messages when a view is
 * missing.
 */
package com.galtetor.app.base.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

public class RadioAdapter$ViewHolder$$ViewBinder<T extends RadioAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_title, "field 'title'");
    target.title = finder.castView(view, R.id.radio_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.radio_description, "field 'description'");
    target.description = finder.castView(view, R.id.radio_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.radio_button, "field 'radio'");
    target.radio = finder.castView(view, R.id.radio_button, "field 'radio'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.radio = null;
  }
}
