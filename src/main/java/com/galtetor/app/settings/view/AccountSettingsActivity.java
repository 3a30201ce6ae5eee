/*
 * Account settings screen. It shows the plan type, the primary email address, other addresses and,
 * for the family-vault app type, a username. The presenter is built in onCreate with this activity
 * as its view; it is started in onResume and stopped in onPause, and calls back through the
 * AccountSettingsView methods to fill rows or show messages. Popup menus and input dialogs collect
 * user actions. Their clicks return through listener objects to the public on… methods, which call
 * the presenter directly or queue runnables on AppExecutors. currentDialog is shared between the
 * add-email flow and the refresh and error callbacks.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import unnamed.AccountActionRunnable;
import unnamed.AccountButtonClickListener;
import unnamed.AccountClickListener;
import unnamed.AccountEditTextClickListener;
import unnamed.AccountMenuItemHandler;
import unnamed.AccountMenuItemListener;
import unnamed.AccountRefreshRunnable;
import unnamed.AccountSettingsView;
import unnamed.AccountTextClickListener;
import unnamed.AccountUpdateRunnable;
import unnamed.AccountViewClickListener;
import unnamed.AlbumKindResolver;
import unnamed.AppExecutors;
import unnamed.AppType;
import android.support.v7.app.AlertDialog;
import unnamed.DialogUtils;
import unnamed.DisplayUtils;
import unnamed.EmailSettingsPresenter;
import unnamed.EmailValidator;
import unnamed.PinStatusSnapshot;
import unnamed.PlanType;
import android.support.v7.widget.PopupMenu;
import unnamed.SlidingActivity;

public class AccountSettingsActivity extends SlidingActivity implements AccountSettingsView {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.account_type) TextView accountType;
    @Bind(R.id.primary_email_address) TextView primaryEmailAddress;
    @Bind(R.id.primary_email_address_error_text) TextView primaryEmailAddressErrorText;
    @Bind(R.id.primary_email_address_container) View primaryEmailAddressContainer;
    @Bind(R.id.other_email_addresses_list) LinearLayout otherEmailList;
    @Bind(R.id.restore_purchases) View restorePurchasesButton;
    @Bind(R.id.account_type_container) View accountTypeContainer;
    @Bind(R.id.account_username) TextView accountUsername;
    @Bind(R.id.account_username_container) View accountUsernameContainer;
    @Bind(R.id.account_username_description) View accountUsernameDescription;
    @Bind(R.id.account_username_description_divider) View accountUsernameDescriptionDivider;
    /**
     * Created in onCreate; the lifecycle and click methods below assume it is non-null.
     */
    private EmailSettingsPresenter presenter;
    /**
     * Add-email dialog that is still open, if any. refresh dismisses it and showRestoreError
     * re-enables its input. Other dialogs here are kept only in local variables.
     */
    private AlertDialog currentDialog;
    /**
     * Progress dialog shown by setPremiumVisible(true), and null once it has been hidden.
     */
    private Dialog progressDialog;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AccountSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.title_account);
        setupToolbar(toolbar);
        presenter = new EmailSettingsPresenter(this, this);
        // The two layouts are mutually exclusive. For FAMILY_VAULT, the account-type row is hidden
        // and the username row, description and divider are shown. Any other type gets the
        // reverse.
        if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
            accountTypeContainer.setVisibility(View.GONE);
            accountUsernameContainer.setVisibility(View.VISIBLE);
            accountUsernameDescription.setVisibility(View.VISIBLE);
            accountUsernameDescriptionDivider.setVisibility(View.VISIBLE);
        } else {
            accountTypeContainer.setVisibility(View.VISIBLE);
            accountUsernameContainer.setVisibility(View.GONE);
            accountUsernameDescription.setVisibility(View.GONE);
            accountUsernameDescriptionDivider.setVisibility(View.GONE);
        }
    }

    /**
     * onShow and onHide are paired with the resume and pause callbacks, so the presenter is active
     * only while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @Override
    public void showAccountType(PlanType type, int daysLeft) {
        switch (type) {
            case TRIAL:
                if (daysLeft >= 0) {
                    // daysLeft is passed twice: once to choose the plural form, and once as the
                    // format argument filling the count.
                    accountType.setText(DisplayUtils.getQuantityString(this, R.plurals.account_premium_days_left, daysLeft, daysLeft));
                } else {
                    accountType.setText(R.string.account_type_trial);
                }
                break;
            case FREE_PREMIUM:
            case PAYING_UNLIMITED:
            case PAYING:
                if (daysLeft >= 0) {
                    accountType.setText(DisplayUtils.getQuantityString(this, R.plurals.account_trial_days_left, daysLeft, daysLeft));
                } else {
                    accountType.setText(getString(R.string.account_type_premium));
                }
                break;
            case PRO:
                accountType.setText(getString(R.string.account_type_pro));
                break;
            case NO_ADS:
                accountType.setText(getString(R.string.account_type_no_ads));
                break;
            default:
                accountType.setText(getString(R.string.account_type_basic));
                break;
        }
    }

    /**
     * Returns true when the ID is one of the four handled actions, so the popup treats the click
     * as consumed. Unknown IDs return false. Editing opens a dialog right here, while the other
     * three actions are wrapped in runnables and handed to AppExecutors.
     */
    private boolean handleMenuItem(int menuItem, PinStatusSnapshot model) {
        switch (menuItem) {
            case R.id.resend_verification:
                AppExecutors.execute(AccountRefreshRunnable.create(this, model));
                return true;
            case R.id.edit_email:
                // model.value is the address shown in the row, and it prefills the edit dialog.
                resolveMode(model.value);
                return true;
            case R.id.remove_email:
                AppExecutors.execute(AccountUpdateRunnable.create(this, model));
                return true;
            case R.id.make_primary:
                AppExecutors.execute(AccountActionRunnable.create(this, model));
                return true;
            default:
                return false;
        }
    }

    /**
     * These three public methods each pass only the row's address string to the presenter, not the
     * whole snapshot.
     */
    public void resendVerification(PinStatusSnapshot model) {
        presenter.resendVerification(model.value);
    }

    public void removeEmail(PinStatusSnapshot model) {
        presenter.removeEmail(model.value);
    }

    public void makePrimary(PinStatusSnapshot model) {
        presenter.makePrimary(model.value);
    }

    @Override
    public void showAccount(PinStatusSnapshot account) {
        primaryEmailAddress.setText(account.value);
        if (account.locked) {
            primaryEmailAddressErrorText.setVisibility(View.VISIBLE);
            primaryEmailAddressErrorText.setText(account.errorResourceId);
        } else if (!account.enabled) {
            primaryEmailAddressErrorText.setVisibility(View.VISIBLE);
            primaryEmailAddressErrorText.setText(R.string.email_not_verified);
        } else {
            primaryEmailAddressErrorText.setVisibility(View.GONE);
        }
        // Only an address that is not enabled gets a click listener. Passing null for an enabled
        // one removes any listener left from an earlier call.
        if (!account.enabled) {
            primaryEmailAddressContainer.setOnClickListener(AccountClickListener.create(this, account));
        } else {
            primaryEmailAddressContainer.setOnClickListener(null);
        }
    }

    /**
     * The menu is anchored to the primary address text, not to the view passed in. Edit, remove
     * and make-primary are always stripped, and resend is also stripped when the address is
     * locked, so what remains is at most resend. Removing an ID that is already absent does
     * nothing.
     */
    public void showPrimaryEmailMenu(PinStatusSnapshot model, View view) {
        PopupMenu menu = new PopupMenu(this, primaryEmailAddress);
        menu.inflate(R.menu.menu_other_email);
        if (model.locked) {
            menu.getMenu().removeItem(R.id.resend_verification);
        }
        menu.getMenu().removeItem(R.id.make_primary);
        menu.getMenu().removeItem(R.id.remove_email);
        menu.getMenu().removeItem(R.id.edit_email);
        menu.setOnMenuItemClickListener(AccountMenuItemListener.create(this, model));
        menu.show();
    }

    public boolean onPrimaryEmailMenuItem(PinStatusSnapshot model, MenuItem menuItem) {
        return handleMenuItem(menuItem.getItemId(), model);
    }

    /**
     * The list is cleared first, so each call rebuilds it from scratch. Entries with an empty or
     * null address are skipped and get no row.
     */
    @Override
    public void showAccountItems(List<PinStatusSnapshot> items) {
        otherEmailList.removeAllViews();

        final LayoutInflater inflater = getLayoutInflater();
        for (PinStatusSnapshot item : items) {
            if (!TextUtils.isEmpty(item.value)) {
                final View view = inflater.inflate(R.layout.item_other_email, otherEmailList, false);
                final AccountSettingsActivity$EmailViewHolder viewHolder = new AccountSettingsActivity$EmailViewHolder(view);
                viewHolder.email.setText(item.value);
                // Same error precedence as the primary row: a locked address shows its error
                // resource, one that is not enabled shows not-verified text, and otherwise the
                // line is hidden.
                if (item.locked) {
                    viewHolder.errorText.setVisibility(View.VISIBLE);
                    viewHolder.errorText.setText(item.errorResourceId);
                } else if (!item.enabled) {
                    viewHolder.errorText.setVisibility(View.VISIBLE);
                    viewHolder.errorText.setText(R.string.email_not_verified);
                } else {
                    viewHolder.errorText.setVisibility(View.GONE);
                }
                // Unlike the primary row, every shown address gets a click listener regardless of
                // its state.
                view.setOnClickListener(AccountViewClickListener.create(this, view, item));
                otherEmailList.addView(view);
            }
        }
    }

    /**
     * Menu pruning depends on state. A locked address loses resend. An enabled address loses edit
     * and resend. An address that is not enabled loses make-primary. So a locked, not-enabled
     * address keeps edit and remove but not resend or make-primary.
     */
    public void showOtherEmailMenu(View view, PinStatusSnapshot model, View attachedView) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.inflate(R.menu.menu_other_email);
        if (model.locked) {
            menu.getMenu().removeItem(R.id.resend_verification);
        }
        if (model.enabled) {
            menu.getMenu().removeItem(R.id.edit_email);
            menu.getMenu().removeItem(R.id.resend_verification);
        } else {
            menu.getMenu().removeItem(R.id.make_primary);
        }
        menu.setOnMenuItemClickListener(AccountMenuItemHandler.create(this, model));
        menu.show();
    }

    public boolean onOtherEmailMenuItem(PinStatusSnapshot model, MenuItem item) {
        return handleMenuItem(item.getItemId(), model);
    }

    @Override
    public void setLoading(boolean visible) {
        restorePurchasesButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPremiumVisible(boolean visible) {
        // A new progress dialog is opened only when none exists or the old one is no longer
        // showing, so repeated true calls never stack dialogs. The dialog is indeterminate and
        // cancelable.
        if (visible) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(this, getString(R.string.progress_title), getString(R.string.please_wait), true, true);
            }
        } else {
            DialogUtils.dismiss(progressDialog);
            // Cleared after dismissing, so the next true call always builds a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    public void showUsername(String username) {
        accountUsername.setText(username);
    }

    @Override
    public void setAddEmailVisible(boolean visible) {
        // Both branches show a message dialog. The flag only chooses between the restore-done and
        // the nothing-to-restore texts.
        if (visible) {
            DialogUtils.showMessage(this, R.string.restore_purchases_done_title, R.string.restore_purchases_done_message);
        } else {
            DialogUtils.showMessage(this, R.string.restore_purchases_none_title, R.string.restore_purchases_none_message);
        }
    }

    @Override
    public void refresh() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        Toast.makeText(this, R.string.verification_email_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRestoreError() {
        if (currentDialog != null) {
            currentDialog.findViewById(R.id.dialog_input_text).setEnabled(true);
            currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
        Toast.makeText(this, R.string.email_add_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRestoreSuccess() {
        Toast.makeText(this, R.string.verification_email_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissDialog() {
        Toast.makeText(this, R.string.email_removed, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.restore_purchases)
    public void onRestorePurchasesClick() {
        presenter.restorePurchases();
    }

    @OnClick(R.id.account_type_container)
    public void onAccountTypeClick() {
        presenter.openAccountStatus(this);
    }

    @OnClick(R.id.add_email)
    public void onAddEmailClick() {
        // An older add-email dialog is closed first, so only one is open at a time and
        // currentDialog points at the visible one.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        currentDialog = DialogUtils.showInputDialog(this, R.string.add_email_title, R.string.email_hint);
        // A null return means no dialog was shown, so the button setup is skipped.
        if (currentDialog != null) {
            final Button button = currentDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setText(R.string.button_verify_email);

            // A listener set directly on the positive Button replaces AlertDialog's default
            // handler, which would dismiss the dialog. The dialog therefore stays open until the
            // presenter's result arrives.
            button.setOnClickListener(AccountButtonClickListener.create(this, button));
        }
    }

    /**
     * Surrounding whitespace is trimmed before validation. An invalid address shows a toast and
     * returns with the dialog still open and editable. A valid one locks the input and button
     * while the presenter adds the address, and showRestoreError unlocks them on failure.
     */
    public void onAddEmailConfirmed(final Button button, View view) {
        final TextView emailInput = (TextView) currentDialog.findViewById(R.id.dialog_input_text);
        final String email = emailInput.getText().toString().trim();
        if (!EmailValidator.isValid(email)) {
            Toast.makeText(this, R.string.email_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        emailInput.setEnabled(false);
        button.setEnabled(false);
        presenter.addEmail(email);
    }

    @OnClick(R.id.account_username_container)
    public void onUsernameClick() {
        // This dialog is kept in a local variable, not in currentDialog, so refresh and
        // showRestoreError never touch it.
        AlertDialog dialog = DialogUtils.showInputDialog(this, R.string.username_title, -1);
        if (dialog == null) {
            return;
        }
        final EditText usernameInput = (EditText) dialog.findViewById(R.id.dialog_input_text);
        // The dialog layout has to contain the shared input ID. Without it, the dialog is closed
        // at once instead of being left half set up.
        if (usernameInput == null) {
            dialog.dismiss();
            return;
        }
        final String username = accountUsername.getText().toString();
        usernameInput.setText(username);
        // The field is prefilled with the name currently shown, and the cursor is placed after its
        // last character.
        usernameInput.setSelection(username.length());
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(AccountEditTextClickListener.create(this, usernameInput, dialog));
    }

    /**
     * The name is trimmed and sent without any validation, so an empty field passes an empty
     * string. The dialog closes in every case.
     */
    public void onUsernameConfirmed(EditText usernameInput, AlertDialog dialog, View view) {
        final String username = usernameInput.getText().toString().trim();
        presenter.setAccountName(username);
        dialog.dismiss();
    }

    /**
     * Opens an edit dialog prefilled with the current address and relabels its positive button.
     * The custom button listener keeps the dialog open until onVerifyEmailConfirmed decides to
     * close it.
     */
    private void resolveMode(String email) {
        final AlertDialog dialog = DialogUtils.showInputDialog(this, R.string.edit_email_title, R.string.email_hint);
        if (dialog == null) {
            return;
        }

        final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final TextView emailInput = (TextView) dialog.findViewById(R.id.dialog_input_text);
        button.setText(R.string.button_resend_verification);
        emailInput.setText(email);

        button.setOnClickListener(AccountTextClickListener.create(this, emailInput, email, dialog));
    }

    /**
     * The old address comes from when the dialog opened and the new one is the trimmed field text.
     * If the new one fails validation, a toast appears and the dialog stays open. Otherwise the
     * presenter gets both addresses and the dialog closes.
     */
    public void onVerifyEmailConfirmed(TextView emailInput, String email, AlertDialog dialog, View view) {
        final String newEmail = emailInput.getText().toString().trim();
        if (!EmailValidator.isValid(newEmail)) {
            Toast.makeText(this, R.string.email_invalid, Toast.LENGTH_SHORT).show();
        } else {
            presenter.editEmail(email, newEmail);
            dialog.dismiss();
        }
    }
}
