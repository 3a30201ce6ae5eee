package com.galtetor.app.settings.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds twelve fields and four click handlers. Every id is required, so a layout missing any of
 * them fails at bind time.
 */
public class AccountSettingsActivity$$ViewBinder<T extends AccountSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624117, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624117, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624188, "field 'accountTypeContainer' and method 'onAccountTypeClick'");
    target.accountTypeContainer = view;
    // DebouncingOnClickListener ignores clicks until the current one has been posted through the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountTypeClick();
      }
    });
    view = finder.findRequiredView(source, 2131624189, "field 'accountType'");
    target.accountType = finder.castView(view, 2131624189, "field 'accountType'");
    view = finder.findRequiredView(source, 2131624196, "field 'primaryEmailAddress'");
    target.primaryEmailAddress = finder.castView(view, 2131624196, "field 'primaryEmailAddress'");
    view = finder.findRequiredView(source, 2131624197, "field 'primaryEmailAddressErrorText'");
    target.primaryEmailAddressErrorText = finder.castView(view, 2131624197, "field 'primaryEmailAddressErrorText'");
    view = finder.findRequiredView(source, 2131624195, "field 'primaryEmailAddressContainer'");
    // View-typed fields are assigned directly without a cast.
    target.primaryEmailAddressContainer = view;
    view = finder.findRequiredView(source, 2131624198, "field 'otherEmailList'");
    target.otherEmailList = finder.castView(view, 2131624198, "field 'otherEmailList'");
    view = finder.findRequiredView(source, 2131624194, "field 'restorePurchasesButton' and method 'onRestorePurchasesClick'");
    target.restorePurchasesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestorePurchasesClick();
      }
    });
    view = finder.findRequiredView(source, 2131624191, "field 'accountUsername'");
    target.accountUsername = finder.castView(view, 2131624191, "field 'accountUsername'");
    view = finder.findRequiredView(source, 2131624190, "field 'accountUsernameContainer' and method 'onUsernameClick'");
    target.accountUsernameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsernameClick();
      }
    });
    view = finder.findRequiredView(source, 2131624192, "field 'accountUsernameDescription'");
    target.accountUsernameDescription = view;
    view = finder.findRequiredView(source, 2131624193, "field 'accountUsernameDescriptionDivider'");
    target.accountUsernameDescriptionDivider = view;
    // This view only gets a click handler; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131624199, "method 'onAddEmailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEmailClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here. The click listeners set in bind stay on the views.
    target.toolbar = null;
    target.accountTypeContainer = null;
    target.accountType = null;
    target.primaryEmailAddress = null;
    target.primaryEmailAddressErrorText = null;
    target.primaryEmailAddressContainer = null;
    target.otherEmailList = null;
    target.restorePurchasesButton = null;
    target.accountUsername = null;
    target.accountUsernameContainer = null;
    target.accountUsernameDescription = null;
    target.accountUsernameDescriptionDivider = null;
  }
}
