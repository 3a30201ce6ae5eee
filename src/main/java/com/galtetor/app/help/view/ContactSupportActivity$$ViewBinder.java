/*
 * ButterKnife binder for ContactSupportActivity. bind looks up the toolbar and the two text fields
 * by id with findRequiredView, which fails with the given description when a view is absent, and
 * casts them into the activity's fields. unbind nulls those three fields.
 */
package com.galtetor.app.help.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brivelor.safe.R;

public class ContactSupportActivity$$ViewBinder<T extends ContactSupportActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.from, "field 'mFrom'");
    target.mFrom = finder.castView(view, R.id.from, "field 'mFrom'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mFrom = null;
    target.mText = null;
  }
}
