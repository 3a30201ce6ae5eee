/*
 * Base screen for one on/off feature: a shared layout with a switch, a status label, a
 * description, a button and a toolbar, plus a stub that subclasses may fill with their own layout.
 * onCreate sets the layout, inflates the subclass layout when one is given, and only then binds
 * the fields. onFlagChanged keeps the switch and the label in step with the flag value.
 */
package com.galtetor.app.settings.view;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.R;

import unnamed.FlagListener;
import unnamed.SlidingActivity;

public abstract class PremiumFeatureSettingsActivity extends SlidingActivity implements FlagListener {
    @Bind(R.id.premium_feature_switch_container) FrameLayout mFeatureEnableContainer;
    @Bind(R.id.premium_feature_toggle) SwitchCompat mFeatureSwitch;
    @Bind(R.id.premium_feature_enabled_text) TextView mFeatureEnabledText;
    @Bind(R.id.premium_feature_description) TextView mFeatureDescription;
    @Bind(R.id.premium_feature_button) Button mFeatureButton;
    @Bind(R.id.toolbar) Toolbar mToolbar;

    protected ViewStub stub;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.premium_feature_settings_activity);

        // The stub is inflated before ButterKnife.bind, so views brought in by the subclass layout
        // are present when fields are looked up.
        stub = (ViewStub) ButterKnife.findById(this, R.id.stubby_view);

        // This runs inside onCreate, so a subclass must answer without state set after
        // super.onCreate; -1 leaves the stub uninflated.
        int tempLayoutId = getLayoutResId();
        if (tempLayoutId != -1) {
            stub.setLayoutResource(tempLayoutId);
            stub.inflate();
        }
        ButterKnife.bind(this);
    }

    /**
     * For example, true checks the switch and shows the enabled string; false unchecks it and
     * shows the disabled one.
     */
    @Override public void onFlagChanged(boolean isEnabled) {
        mFeatureSwitch.setChecked(isEnabled);
        mFeatureEnabledText.setText(isEnabled ? R.string.enabled : R.string.disabled);
    }

    // Layout inflated into the stub, or -1 for none.
    protected abstract int getLayoutResId();

    /**
     * Takes a string resource id, not text, and needs onCreate to have bound mFeatureDescription
     * first.
     */
    public void setFeatureDescription(int featureDescriptionText) {
        mFeatureDescription.setText(featureDescriptionText);
    }
}
