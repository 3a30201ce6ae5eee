/*
 * Wires a PermissionSnackbar's mText and mAction fields to the snackbar_text and snackbar_action
 * views found under the given source. If either view is missing, it fails with the field name in
 * the message.
 */
package com.galtetor.app.base.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

public class PermissionSnackbar$$ViewBinder<T extends com.galtetor.app.base.widget.PermissionSnackbar> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.snackbar_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.snackbar_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.snackbar_action, "field 'mAction'");
    target.mAction = finder.castView(view, R.id.snackbar_action, "field 'mAction'");
  }

  /**
   * Drops both view references so the snackbar no longer holds them.
   */
  @Override public void unbind(T target) {
    target.mText = null;
    target.mAction = null;
  }
}
