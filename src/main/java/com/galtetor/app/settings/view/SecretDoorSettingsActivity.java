/*
 * Secret-door settings screen on top of the premium-feature base, with no extra layout. It titles
 * the toolbar, sets the description, and hands behaviour to a presenter that gets this activity as
 * both context and listener. The presenter is told on every resume and on every feature-button
 * click.
 */
package com.galtetor.app.settings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.galtetor.app.R;

import unnamed.SecretDoorFlagListener;
import unnamed.SecretDoorPresenter;

public class SecretDoorSettingsActivity extends PremiumFeatureSettingsActivity implements SecretDoorFlagListener {

    private SecretDoorPresenter presenter;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SecretDoorSettingsActivity.class);
        // CLEAR_TOP closes any activities above an existing instance in the task instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is safe only after super.onCreate, because that is where mToolbar gets bound.
        mToolbar.setTitle(R.string.settings_private_mode);
        setupToolbar(mToolbar);

        setFeatureDescription(R.string.settings_private_mode_description);
        // The presenter is created in onCreate, so onResume, which follows it, finds it set.
        presenter = new SecretDoorPresenter(this, this);
    }

    @Override protected void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override protected int getLayoutResId() {
        // No subclass layout, so the base leaves the stub uninflated.
        return -1;
    }

    @OnClick(R.id.premium_feature_button) public void onFeatureButtonClick() {
        presenter.onSecretDoorClick();
    }
}
