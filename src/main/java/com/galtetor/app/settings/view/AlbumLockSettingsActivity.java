/*
 * Screen with a send-code button, an access code field and a submit button, each forwarding to a
 * PasswordPresenter that gets this activity as its BreakinAlertsView. The view callbacks switch
 * those controls on or off, show or hide two progress bars, and report results in a snackbar or as
 * the field's error text. The base screen's feature switch container is hidden.
 */
package com.galtetor.app.settings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brivelor.safe.R;

import unnamed.BreakinAlertsView;
import unnamed.PasswordPresenter;
import android.support.v4.content.ContextCompat;

public class AlbumLockSettingsActivity extends PremiumFeatureSettingsActivity implements BreakinAlertsView {
  @Bind(R.id.send_access_code) Button mSendAccessCode;
  @Bind(R.id.access_code_title) TextInputLayout mAccessCodeLayout;
  @Bind(R.id.access_code) EditText mAccessCode;
  @Bind(R.id.enter_access_code_button) Button mUnlockAllAlbums;
  @Bind(R.id.step_1) TextView mStepOne;
  @Bind(R.id.step_2) TextView mStepTwo;
  @Bind(R.id.send_progress) ProgressBar mSendProgressBar;
  @Bind(R.id.verify_progress) ProgressBar mVerifyProgressBar;

  private PasswordPresenter presenter;

  /**
   * If this screen is already in the task, the activities above it are closed before it is shown
   * instead of a second copy being stacked on top.
   */
  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, AlbumLockSettingsActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbar.setTitle(R.string.settings_breakin_enable);
    setupToolbar(mToolbar);
    setFeatureDescription(R.string.settings_breakin_description);
    mFeatureEnableContainer.setVisibility(View.GONE);
    presenter = new PasswordPresenter(this);
  }

  @Override protected int getLayoutResId() {
    return R.layout.alumlock_settings;
  }

  @Override public void showMessage(String path) {
    mStepOne.setText(getString(R.string.password_open_email, path));
  }

  /**
   * These three callbacks map presenter state onto controls: setCameraEnabled toggles the submit
   * button, setSwitchChecked the send button, and setFlagChecked the code field.
   */
  @Override public void setCameraEnabled(boolean enabled) {
    mUnlockAllAlbums.setEnabled(enabled);
  }

  @Override public void setSwitchChecked(boolean checked) {
    mSendAccessCode.setEnabled(checked);
  }

  @Override public void setFlagChecked(boolean checked) {
    mAccessCode.setEnabled(checked);
  }

  @OnClick(R.id.send_access_code) public void onSendAccessCodeClick() {
    presenter.submit();
  }

  @OnClick(R.id.enter_access_code_button) public void onUnlockAllAlbumsClick() {
    // Leading and trailing spaces are trimmed before the code reaches the presenter, so " 1234 "
    // is sent as "1234".
    presenter.changePassword(mAccessCode.getText().toString().trim());
  }

  @OnTextChanged(R.id.access_code) public void onAccessCodeChanged(CharSequence text) {
    // Called on every text change, so the presenter sees each partial input while the user types,
    // one character at a time.
    presenter.validateInput(text);
  }

  @Override public void showLoading() {
    mSendProgressBar.setVisibility(View.VISIBLE);
  }

  @Override public void setAlertEnabled(boolean success, int alertResId) {
    // The send spinner is hidden in both outcomes; on failure alertResId is ignored and a generic
    // error on the failure background is shown instead.
    mSendProgressBar.setVisibility(View.GONE);
    if (success) {
      Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), alertResId, Snackbar.LENGTH_LONG);
      snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.context_black));
      snackbar.show();
    } else {
      Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.error_generic, Snackbar.LENGTH_LONG);
      snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.validation_failed_background));
      snackbar.show();
    }
  }

  @Override public void hideLoading() {
    mVerifyProgressBar.setVisibility(View.VISIBLE);
  }

  @Override public void setNotifyEnabled(boolean success, int notifyResId) {
    // Both branches hide the verify spinner. On success the text of notifyResId is put in the
    // input layout's error slot under the field; on failure an indefinite snackbar stays until it
    // is dismissed or replaced.
    if (success) {
      mVerifyProgressBar.setVisibility(View.GONE);
      mAccessCodeLayout.setError(getString(notifyResId));
    } else {
      mVerifyProgressBar.setVisibility(View.GONE);
      Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.loading_error, Snackbar.LENGTH_INDEFINITE);
      snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.validation_failed_background));
      snackbar.show();
    }
  }
}
