package com.galtetor.app.lockscreen.model;

import android.view.View;

import butterknife.ButterKnife;

public class PinPadInputContainer$$ViewBinder<T extends PinPadInputContainer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the view is missing, so a layout without a key fails at bind
    // time.
    view = finder.findRequiredView(source, 2131624446, "field 'mBackspaceButton'");
    target.mBackspaceButton = view;
    view = finder.findRequiredView(source, 2131624444, "field 'mSubmitButton'");
    target.mSubmitButton = view;
    // The list order follows the @Bind order. The accept and backspace views appear here and also
    // in their own fields.
    target.mButtons = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, 2131624435, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624436, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624437, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624438, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624439, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624440, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624441, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624442, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624443, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624444, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624445, "field 'mButtons'"), 
        finder.<View>findRequiredView(source, 2131624446, "field 'mButtons'"));
  }

  /**
   * This releases the keypad views so the target stops referencing them.
   */
  @Override public void unbind(T target) {
    target.mBackspaceButton = null;
    target.mSubmitButton = null;
    target.mButtons = null;
  }
}
