/*
 * Binds the ad questionnaire screen's checkbox, location button, recycler view, remove ads button
 * and done button to the activity's fields by id. The location, remove ads and done views also get
 * click listeners built from this binder and the target, matching the activity's @OnClick
 * handlers. unbind nulls all five fields.
 */
package com.galtetor.app.monetization.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.ViewBinder;

import unnamed.LocationAdsClickListener;
import unnamed.RemoveAdsClickListener2;
import unnamed.DoneClickListener3;

public class AdQuestionnaireActivity$$ViewBinder<T extends AdQuestionnaireActivity> implements ViewBinder<T>{

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_location_relevant_ads_checkbox, "field 'showLocationRelevantAdsCheckBox'");
    target.showLocationRelevantAdsCheckBox = finder.castView(view, R.id.show_location_relevant_ads_checkbox, "field 'showLocationRelevantAdsCheckBox'");
    // The description names both the field and the click method, because this one view serves
    // both, and a missing required view is reported with that text.
    view = finder.findRequiredView(source, R.id.show_location_relevant_ads, "field 'showLocationRelevantAdsButton' and method 'onClickShowLocationRelevantAds'");
    target.showLocationRelevantAdsButton = finder.castView(view, R.id.show_location_relevant_ads, "field 'showLocationRelevantAdsButton'");
    view.setOnClickListener(new LocationAdsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.remove_ads, "field 'removeAds' and method 'onClickRemoveAds'");
    target.removeAds = finder.castView(view, R.id.remove_ads, "field 'removeAds'");
    view.setOnClickListener(new RemoveAdsClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.done, "field 'done' and method 'onClickDone'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view.setOnClickListener(new DoneClickListener3(this, target));
  }

  /**
   * Listeners set on the views in bind are left in place; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.showLocationRelevantAdsCheckBox = null;
    target.showLocationRelevantAdsButton = null;
    target.recyclerView = null;
    target.removeAds = null;
    target.done = null;
  }
}
