/*
 * Connects each view field of BaseLockScreenContainer to the view with the matching resource id
 * inside a given source, and clears those fields again. bind looks up every id with
 * findRequiredView, which raises an error naming the field when the view is absent. castView then
 * converts the view to the field's declared type. unbind releases the same eleven references so
 * the container stops pointing at the views.
 */
package com.galtetor.app.lockscreen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

public class BaseLockScreenContainer$$ViewBinder<T extends BaseLockScreenContainer> implements ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, rootView) in the container's constructor, so source is
   * the inflated root. Every id must exist in that layout or binding stops at the first missing
   * one.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mask_container, "field 'mMaskContainer'");
    target.mMaskContainer = finder.castView(view, R.id.mask_container, "field 'mMaskContainer'");
    view = finder.findRequiredView(source, R.id.container_switcher, "field 'mContainerSwitcher'");
    target.mContainerSwitcher = finder.castView(view, R.id.container_switcher, "field 'mContainerSwitcher'");
    view = finder.findRequiredView(source, R.id.background_container, "field 'mContainer'");
    // No castView here because mContainer is declared as a plain View; mUpperContainer below is
    // handled the same way.
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.upper_container, "field 'mUpperContainer'");
    target.mUpperContainer = view;
    view = finder.findRequiredView(source, R.id.input_entry_container, "field 'mInputEntryContainer'");
    target.mInputEntryContainer = finder.castView(view, R.id.input_entry_container, "field 'mInputEntryContainer'");
    view = finder.findRequiredView(source, R.id.pin_text_view, "field 'mPinTextView'");
    target.mPinTextView = finder.castView(view, R.id.pin_text_view, "field 'mPinTextView'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.instructions, "field 'mInstructions'");
    target.mInstructions = finder.castView(view, R.id.instructions, "field 'mInstructions'");
    view = finder.findRequiredView(source, R.id.fingerprint_icon, "field 'mFingerprintIcon'");
    target.mFingerprintIcon = finder.castView(view, R.id.fingerprint_icon, "field 'mFingerprintIcon'");
    view = finder.findRequiredView(source, R.id.keyboard_button, "field 'mKeyboardButton'");
    target.mKeyboardButton = finder.castView(view, R.id.keyboard_button, "field 'mKeyboardButton'");
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'mForgotPasswordButton'");
    target.mForgotPasswordButton = finder.castView(view, R.id.forgot_password, "field 'mForgotPasswordButton'");
  }

  /**
   * Only the references are dropped; the views and any state already set on them stay as they are.
   * Any later access through these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mMaskContainer = null;
    target.mContainerSwitcher = null;
    target.mContainer = null;
    target.mUpperContainer = null;
    target.mInputEntryContainer = null;
    target.mPinTextView = null;
    target.mIcon = null;
    target.mInstructions = null;
    target.mFingerprintIcon = null;
    target.mKeyboardButton = null;
    target.mForgotPasswordButton = null;
  }
}
