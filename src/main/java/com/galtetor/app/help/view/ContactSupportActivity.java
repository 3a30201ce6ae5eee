/*
 * Support request form. The activity binds the sender and message fields with ButterKnife, wires
 * the toolbar send item, and hands the work to SupportRequestSender, which receives this activity
 * as its SupportRequestView. Sending is started on AppExecutors through a runnable. The overridden
 * view methods toggle field errors, a blocking progress dialog and whether the inputs are enabled.
 * Each time fragments resume, the presenter runs a version check that can lead to
 * showUpgradePrompt. onUpdateClicked and onCancelClicked both finish the activity, and the first
 * also opens a store page.
 */
package com.galtetor.app.help.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.App;
import com.brivelor.safe.R;

import unnamed.AppExecutors;
import unnamed.ContactSupportDialogCancelListener;
import unnamed.ContactSupportDialogClickListener;
import unnamed.ContactSupportMenuListener;
import unnamed.ContactSupportRunnable;
import unnamed.DialogUtils;
import unnamed.Logger;
import unnamed.SlidingActivity;
import unnamed.StoreLauncher;
import unnamed.SupportRequestSender;
import unnamed.SupportRequestView;
import android.support.v7.app.AlertDialog;

public class ContactSupportActivity extends SlidingActivity implements SupportRequestView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.from)
    EditText mFrom;
    @Bind(R.id.text)
    EditText mText;
    private SupportRequestSender presenter;
    private ProgressDialog progressDialog;

    public static Intent newIntent(Context context) {
        final Intent intent = new Intent(context, ContactSupportActivity.class);
        // CLEAR_TOP reuses an instance already in the task instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_support);
        // Must follow setContentView so the views to bind exist.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.title_contact_support);
        mToolbar.inflateMenu(R.menu.menu_contact_support);
        setupToolbar(mToolbar);
        mToolbar.setOnMenuItemClickListener(ContactSupportMenuListener.create(this));
        presenter = new SupportRequestSender(this);
    }

    /**
     * For the send item, a runnable is submitted to AppExecutors and true is returned. Any other
     * item returns false so default handling continues.
     */
    public boolean handleMenuItemClick(MenuItem menuItem) {
        boolean handled = false;
        if(menuItem.getItemId() == R.id.menu_item_send) {
            AppExecutors.submit(ContactSupportRunnable.create(this));
            handled = true;
        }
        return handled;
    }

    public void submitSupportRequest() {
        // Both fields are trimmed, so input made only of spaces arrives as an empty string.
        presenter.sendSupportRequest(mFrom.getText().toString().trim(), mText.getText().toString().trim());
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every return to the foreground, not only on first creation.
        presenter.checkVersionFilter(this);
    }

    @Override
    public void setEmailPrefill(String messageFrom, boolean prefilled) {
        mFrom.setText(messageFrom);
        // A prefilled address is locked: TYPE_NULL suppresses the keyboard and the field is
        // disabled. Otherwise the field accepts typed e-mail input.
        if(prefilled) {
            mFrom.setInputType(InputType.TYPE_NULL);
            mFrom.setEnabled(false);
        } else {
            mFrom.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mFrom.setEnabled(true);
        }
    }

    @Override
    public void setEmailInvalid(boolean invalid) {
        if(invalid) {
            mFrom.setError(getString(R.string.email_invalid));
        } else {
            mFrom.setError(null);
        }
    }

    @Override
    public void setSending(boolean sending) {
        // Any earlier dialog is dismissed first so that repeated calls do not stack dialogs.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        // While sending, the send item and both fields are disabled and an indeterminate dialog is
        // shown that neither an outside touch nor Back can cancel. setSending(false) re-enables
        // the inputs.
        if(sending) {
            mToolbar.getMenu().findItem(R.id.menu_item_send).setEnabled(false);
            mFrom.setEnabled(false);
            mText.setEnabled(false);
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(R.string.contact_support_sending);
            progressDialog.show();
        } else {
            mFrom.setEnabled(true);
            mText.setEnabled(true);
            mToolbar.getMenu().findItem(R.id.menu_item_send).setEnabled(true);
        }
    }

    @Override
    public void setMessageTooShort(boolean tooShort) {
        if(tooShort) {
            mText.setError(getString(R.string.contact_support_message_too_short));
        } else {
            mText.setError(null);
        }
    }

    @Override
    public void showUpgradePrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.contact_support_update_title);
        builder.setMessage(R.string.contact_support_update_message);

        builder.setPositiveButton(R.string.ok, ContactSupportDialogClickListener.create(this));
        builder.setNegativeButton(R.string.cancel, ContactSupportDialogCancelListener.create(this));

        // show throws BadTokenException when the activity's window is no longer valid. The error
        // is logged, and the view event is tracked only after a successful show.
        try {
            AlertDialog dialog = builder.create();
            dialog.show();
            // Not cancellable, so the user must pick one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            DialogUtils.bind(dialog, this);

            App.getAnalytics().track("CONTACT_SUPPORT_UNSUPPORTED_VERSION_VIEW");
        } catch(WindowManager.BadTokenException e) {
            Logger.e(e, "error showing dialog");
        }
    }

    public void onUpdateClicked(DialogInterface dialog, int which) {
        App.getAnalytics().track("CONTACT_SUPPORT_UNSUPPORTED_VERSION_UPDATE");

        finish();
        setLockRequiredIfHidden();
        // Sets the lock flag for a hidden app and opens the store page for the fixed package,
        // tagging the visit with a source string.
        StoreLauncher.openAppPage(this, "com.vaultly.documents", "support-update-dialog");
    }

    public void onCancelClicked(DialogInterface dialog, int which) {
        App.getAnalytics().track("CONTACT_SUPPORT_UNSUPPORTED_VERSION_CANCEL");

        dialog.dismiss();
        finish();
    }

    @Override
    public void close() {
        finish();
    }
}
