/*
 * Binds the six views of the premium-feature settings layout onto an activity's fields, then
 * clears them again. bind looks up each view by resource id in source through the Finder, which
 * requires the view to exist, and casts it to the field's type. unbind nulls the same fields. The
 * secret-door binder calls this bind first, so these fields are already set before it attaches its
 * own listener.
 */
package com.galtetor.app.settings.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

public class PremiumFeatureSettingsActivity$$ViewBinder<T extends PremiumFeatureSettingsActivity> implements ViewBinder<T> {
  /**
   * The quoted description with each lookup only names the field in the Finder's error when a view
   * is missing or has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.premium_feature_switch_container, "field 'mFeatureEnableContainer'");
    target.mFeatureEnableContainer = finder.castView(view, R.id.premium_feature_switch_container, "field 'mFeatureEnableContainer'");
    view = finder.findRequiredView(source, R.id.premium_feature_toggle, "field 'mFeatureSwitch'");
    target.mFeatureSwitch = finder.castView(view, R.id.premium_feature_toggle, "field 'mFeatureSwitch'");
    view = finder.findRequiredView(source, R.id.premium_feature_enabled_text, "field 'mFeatureEnabledText'");
    target.mFeatureEnabledText = finder.castView(view, R.id.premium_feature_enabled_text, "field 'mFeatureEnabledText'");
    view = finder.findRequiredView(source, R.id.premium_feature_description, "field 'mFeatureDescription'");
    target.mFeatureDescription = finder.castView(view, R.id.premium_feature_description, "field 'mFeatureDescription'");
    view = finder.findRequiredView(source, R.id.premium_feature_button, "field 'mFeatureButton'");
    target.mFeatureButton = finder.castView(view, R.id.premium_feature_button, "field 'mFeatureButton'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * After this, the target's view fields are null and must not be touched until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mFeatureEnableContainer = null;
    target.mFeatureSwitch = null;
    target.mFeatureEnabledText = null;
    target.mFeatureDescription = null;
    target.mFeatureButton = null;
    target.mToolbar = null;
  }
}
