/*
 * Binds the fake PIN screen's two clickable rows and the change row's text after the parent's
 * views, gives each row a click listener, and sets a click listener on the shared feature
 * container without storing it.
 */
package com.galtetor.app.settings.view;

import android.view.View;

import butterknife.ButterKnife;

import com.brivelor.safe.R;

import unnamed.FakePinChangeClickListener;
import unnamed.FakePinToggleClickListener;
import unnamed.FakePinViewClickListener;

public class FakePinSettingsActivity$$ViewBinder<T extends FakePinSettingsActivity> extends PremiumFeatureSettingsActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The same view is stored in the field and receives the listener, so the field and the click
    // target are always the same row.
    view = finder.findRequiredView(source, R.id.fake_pin_change, "field 'mChangeFakePin' and method 'onChangeFakePinClick'");
    target.mChangeFakePin = finder.castView(view, R.id.fake_pin_change, "field 'mChangeFakePin'");
    view.setOnClickListener(
      new FakePinChangeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fake_pin_view, "field 'mViewFakePin' and method 'onViewFakePinClick'");
    target.mViewFakePin = finder.castView(view, R.id.fake_pin_view, "field 'mViewFakePin'");
    view.setOnClickListener(
      new FakePinViewClickListener(this, target));
    target.mChangeFakePinText = finder.castView(finder.findRequiredView(source, R.id.fake_pin_change_text, "field 'mChangeFakePinText'"), R.id.fake_pin_change_text, "field 'mChangeFakePinText'");
    ((View) finder.findRequiredView(source, R.id.accounts_switch_feature_container, "method 'onFeatureToggle'"))
      .setOnClickListener(
        new FakePinToggleClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // The feature container has no field here, so only the three bound fields are cleared.
    super.unbind(target);
    target.mChangeFakePin = null;
    target.mViewFakePin = null;
    target.mChangeFakePinText = null;
  }
}
