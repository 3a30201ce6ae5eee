/*
 * Binds the break-in list and its placeholder after the parent's views, and sets a click listener
 * on the shared feature container without keeping a field for it; unbind nulls the two fields.
 */
package com.galtetor.app.settings.view;

import android.view.View;

import butterknife.ButterKnife;

import com.brivelor.safe.R;

import unnamed.BreakinAlertsFeatureClickListener;

public class BreakinAlertsSettingsActivity$$ViewBinder<T extends BreakinAlertsSettingsActivity> extends PremiumFeatureSettingsActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.break_ins_recycler_view, "field 'mRecyclerView'"), R.id.break_ins_recycler_view, "field 'mRecyclerView'");
    // Kept as a plain View without a cast, since only its visibility is changed.
    target.mPlaceholder = finder.findRequiredView(source, R.id.break_ins_placeholder, "field 'mPlaceholder'");
    ((View) finder.findRequiredView(source, R.id.accounts_switch_feature_container, "method 'onFeatureButtonClick'"))
      .setOnClickListener(
        new BreakinAlertsFeatureClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.mPlaceholder = null;
  }
}
