/*
 * Settings screen for the fake PIN feature, where the feature container, change row and view row
 * each forward to a FakePinPresenter that is given this activity. As the LockScreenCallback,
 * onFlagChanged enables or disables the change row together with the feature, and showItem sets
 * that row's label from the given lock type.
 */
package com.galtetor.app.settings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brivelor.safe.R;

import unnamed.FakePinPresenter;
import unnamed.LockScreenCallback;
import unnamed.LockType;

public class FakePinSettingsActivity extends PremiumFeatureSettingsActivity implements LockScreenCallback {

  @Bind(R.id.fake_pin_change) LinearLayout mChangeFakePin;
  @Bind(R.id.fake_pin_change_text) TextView mChangeFakePinText;
  @Bind(R.id.fake_pin_view) LinearLayout mViewFakePin;
  private FakePinPresenter presenter;

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, FakePinSettingsActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbar.setTitle(R.string.fake_pin_feature_title);
    setupToolbar(mToolbar);
    setFeatureDescription(R.string.fake_pin_feature_description);
    presenter = new FakePinPresenter(this, this);
  }

  @Override protected int getLayoutResId() {
    return R.layout.settings_fake_pin_screen;
  }

  @Override public void onFlagChanged(boolean checked) {
    // The base handling runs first; only the change row and its text follow the flag, while the
    // view row stays enabled.
    super.onFlagChanged(checked);
    mChangeFakePin.setEnabled(checked);
    mChangeFakePinText.setEnabled(checked);
  }


  @OnClick(R.id.accounts_switch_feature_container) public void onFeatureToggle() {
    presenter.enableFakePin();
  }


  @OnClick(R.id.fake_pin_change) public void onChangeFakePinClick() {
    presenter.showPinDialog();
  }

  @OnClick(R.id.fake_pin_view) public void onViewFakePinClick() {
    presenter.openMainIfAllowed();
  }

  @Override public void showItem(LockType type) {
    // The label text depends only on the lock type passed in.
    mChangeFakePinText.setText(type.fakeChangeString);
  }
}
