/*
 * Binds the PIN pad views of a PinPadInputContainer from its inflated layout. The backspace and
 * accept keys go into their own fields, and all twelve keys are gathered into mButtons. unbind
 * nulls those three fields again.
 */
package com.galtetor.app.lockscreen.model;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife;

public class PinPadInputContainer$$ViewBinder<T extends PinPadInputContainer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.key_backspace, "field 'mBackspaceButton'");
    target.mBackspaceButton = view;
    view = finder.findRequiredView(source, R.id.key_accept, "field 'mSubmitButton'");
    target.mSubmitButton = view;
    // The list order is 1 to 9, accept, 0, backspace; the accept and backspace views appear both
    // here and in their own fields, so the container's loop also gives them the click listener.
    // Any missing key fails the whole bind.
    target.mButtons = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.key_1, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_2, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_3, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_4, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_5, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_6, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_7, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_8, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_9, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_accept, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_0, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, R.id.key_backspace, "field 'mButtons'"));
  }

  @Override public void unbind(T target) {
    target.mBackspaceButton = null;
    target.mSubmitButton = null;
    target.mButtons = null;
  }
}
