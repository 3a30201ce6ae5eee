/*
 * Extends the base binder: after the inherited field binding, it puts a click listener on the
 * feature button, built from this binder and the target activity. Unbinding only defers to the
 * base.
 */
package com.galtetor.app.settings.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galtetor.app.R;

import unnamed.SecretDoorFeatureClickListener;

public class SecretDoorSettingsActivity$$ViewBinder<T extends SecretDoorSettingsActivity>
    extends PremiumFeatureSettingsActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The button is looked up again rather than read from the field; the description names the
    // method for the Finder's error message.
    view = finder.findRequiredView(source, R.id.premium_feature_button, "method 'onFeatureButtonClick'");
    view.setOnClickListener(new SecretDoorFeatureClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
