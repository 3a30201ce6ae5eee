/*
 * Butter Knife binder for AccountSettingsActivity. bind resolves each required view from the
 * source and stores most of them in the target's fields. For the type row, restore-purchases
 * button, username row and add-email button, it also installs debouncing click listeners that call
 * the matching target methods. unbind clears the stored fields but leaves those listeners on their
 * views. bind has to run before the activity touches any bound field.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class AccountSettingsActivity$$ViewBinder<T extends AccountSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // One view serves as both a stored field and a click target, so the description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.account_type_container, "field 'accountTypeContainer' and method 'onAccountTypeClick'");
    target.accountTypeContainer = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.account_type, "field 'accountType'");
    target.accountType = finder.castView(view, R.id.account_type, "field 'accountType'");
    view = finder.findRequiredView(source, R.id.primary_email_address, "field 'primaryEmailAddress'");
    target.primaryEmailAddress = finder.castView(view, R.id.primary_email_address, "field 'primaryEmailAddress'");
    view = finder.findRequiredView(source, R.id.primary_email_address_error_text, "field 'primaryEmailAddressErrorText'");
    target.primaryEmailAddressErrorText = finder.castView(view, R.id.primary_email_address_error_text, "field 'primaryEmailAddressErrorText'");
    view = finder.findRequiredView(source, R.id.primary_email_address_container, "field 'primaryEmailAddressContainer'");
    // Stored as a plain View with no cast, since the activity only changes its visibility and
    // click listener.
    target.primaryEmailAddressContainer = view;
    view = finder.findRequiredView(source, R.id.other_email_addresses_list, "field 'otherEmailList'");
    target.otherEmailList = finder.castView(view, R.id.other_email_addresses_list, "field 'otherEmailList'");
    view = finder.findRequiredView(source, R.id.restore_purchases, "field 'restorePurchasesButton' and method 'onRestorePurchasesClick'");
    target.restorePurchasesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestorePurchasesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.account_username, "field 'accountUsername'");
    target.accountUsername = finder.castView(view, R.id.account_username, "field 'accountUsername'");
    view = finder.findRequiredView(source, R.id.account_username_container, "field 'accountUsernameContainer' and method 'onUsernameClick'");
    target.accountUsernameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsernameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.account_username_description, "field 'accountUsernameDescription'");
    target.accountUsernameDescription = view;
    view = finder.findRequiredView(source, R.id.account_username_description_divider, "field 'accountUsernameDescriptionDivider'");
    target.accountUsernameDescriptionDivider = view;
    // The add-email button is bound only for its click method and is not kept in any field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_email, "method 'onAddEmailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEmailClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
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
