/*
 * Runs a two-step reset screen: first an access code is sent to an email address, then the typed
 * code starts the reset. Every decision goes to PinReminderPresenter, and the presenter calls back
 * through the LockScreenListener methods. Those callbacks enable buttons, toggle progress bars and
 * show errors, a Snackbar or a dialog. codeSent switches the send button between loadReminder and
 * submitReminder with the typed email. showMessage sets codeSent to true and setPin sets it to
 * false.
 */
package com.galtetor.app.lockscreen.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.galtetor.app.R;

import unnamed.DisplayUtils;
import unnamed.DialogUtils;
import unnamed.LockScreenListener;
import unnamed.PasswordEditorActionListener;
import unnamed.PinReminderPresenter;
import unnamed.ThemedActivity;

public class PasswordResetActivity extends ThemedActivity implements LockScreenListener {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.explanation) TextView explanation;
  @Bind(R.id.step_one) TextView stepOne;
  @Bind(R.id.step_two) TextView stepTwo;

  @Bind(R.id.send_reminder) Button sendAccessCode;
  @Bind(R.id.access_code_layout) TextInputLayout accessCodeLayout;
  @Bind(R.id.access_code) EditText accessCode;
  @Bind(R.id.begin_reset) Button beginReset;
  @Bind(R.id.send_progress) ProgressBar sendProgressBar;
  @Bind(R.id.verify_progress) ProgressBar verifyProgressBar;
  @Bind(R.id.container) LinearLayout container;
  @Bind(R.id.email_input_layout) TextInputLayout emailTextLayout;
  @Bind(R.id.email) EditText email;
  private PinReminderPresenter presenter;
  /**
   * true means the email field is hidden and the send button re-requests a code. false means the
   * email step is shown and its text is submitted.
   */
  private boolean codeSent;

  public static Intent createIntent(Context context) {
    final Intent intent = new Intent(context, PasswordResetActivity.class);
    // CLEAR_TOP brings an existing instance in the task forward and finishes the activities above
    // it, instead of stacking a second copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verifyaccount);
    ButterKnife.bind(this);
    toolbar.setTitle(R.string.pin_reminder_title);
    setupToolbar(toolbar);

    // Starts true, so until setPin runs the send button calls loadReminder and the email field
    // ignores setKeyboardVisible.
    codeSent = true;
    presenter = new PinReminderPresenter(this, this);
    accessCode.setOnEditorActionListener(PasswordEditorActionListener.create(this));
  }

  /**
   * The keyboard's Done action behaves like the begin-reset button and is consumed. Any other
   * action returns false for default handling.
   */
  public boolean onAccessCodeEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      onBeginResetClick();
      return true;
    }
    return false;
  }

  /**
   * The default back handling runs first; disablePin is still called afterwards.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    presenter.disablePin();
  }

  /**
   * Despite the name, this only enables or disables the begin-reset button.
   */
  @Override public void setFingerprintVisible(boolean value) {
    beginReset.setEnabled(value);
  }

  /**
   * The email field follows the send button only while codeSent is false, that is, while the email
   * step is shown.
   */
  @Override public void setKeyboardVisible(boolean value) {
    sendAccessCode.setEnabled(value);
    if (!codeSent) {
      emailTextLayout.setEnabled(value);
    }
  }

  /**
   * Shows the send progress bar; showProgress hides it again.
   */
  @Override public void showKeyboard() {
    sendProgressBar.setVisibility(View.VISIBLE);
  }

  /**
   * When verifying, progress is used as a string resource id for a long Snackbar on a black
   * background. Otherwise the access code's error and text are cleared and a dialog is shown.
   */
  @Override public void showProgress(String message, boolean verifying, int progress) {
    sendProgressBar.setVisibility(View.GONE);
    if (verifying) {
      Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), progress, Snackbar.LENGTH_LONG);
      snackbar.getView().setBackgroundColor(DisplayUtils.getColor(this, R.color.black));
      snackbar.show();
    } else {
      accessCodeLayout.setError(null);
      accessCode.setText(null);
      DialogUtils.show(this);
    }
  }

  @Override public void setProgressVisible(boolean value) {
    accessCode.setEnabled(value);
  }

  /**
   * Shows the verify progress bar; setKeyboardState hides it again in both of its branches.
   */
  @Override public void hideKeyboard() {
    verifyProgressBar.setVisibility(View.VISIBLE);
  }

  /**
   * When value is true, message is a string resource shown as the access code error.
   */
  @Override public void setKeyboardState(boolean value, int message) {
    verifyProgressBar.setVisibility(View.VISIBLE);
    if (value) {
      verifyProgressBar.setVisibility(View.GONE);
      accessCodeLayout.setError(getString(message));
    } else {
      verifyProgressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the email field and sets codeSent, so the next send tap calls loadReminder.
   */
  @Override public void showMessage(String email) {
    stepOne.setText(getString(R.string.pin_reminder_check_email, email));
    emailTextLayout.setVisibility(View.GONE);
    codeSent = true;
  }

  /**
   * A null email is shown as an empty field. codeSent becomes false, so the next send tap submits
   * the typed address.
   */
  @Override public void setPin(String email) {
    stepOne.setText(getString(R.string.pin_reminder_enter_email));
    emailTextLayout.setVisibility(View.VISIBLE);
    this.email.setText(email == null ? "" : email);
    codeSent = false;
  }

  /**
   * Hiding the container removes the whole code entry area and leaves only the explanation text.
   */
  @Override public void showFingerprint() {
    explanation.setText(R.string.explanation_fingerprint);
    container.setVisibility(View.GONE);
  }

  /**
   * Only the email text is trimmed before submitting; loadReminder takes no input.
   */
  @OnClick(R.id.send_reminder) public void onSendAccessCodeClick() {
    if (codeSent) {
      presenter.loadReminder();
    } else {
      presenter.submitReminder(email.getText().toString().trim());
    }
  }


  @OnClick(R.id.begin_reset) public void onBeginResetClick() {
    // Surrounding spaces are trimmed, so " 1234 " is submitted as "1234".
    presenter.submitReset(accessCode.getText().toString().trim());
  }

  @OnTextChanged(R.id.access_code) public void onAccessCodeChanged(CharSequence text) {
    // Every edit, including the clear in showProgress, is passed to the presenter.
    presenter.validatePinLength(text);
  }

  @OnTextChanged(R.id.email) public void onEmailChanged() {
    // Any email edit re-enables sending, even after the presenter has disabled the button.
    sendAccessCode.setEnabled(true);
  }
}
