/*
 * Fills the view fields of a PrivateCloudActivity from a layout source and later clears them. bind
 * looks up each required view by id through the Finder, casts it to the field's type and stores it
 * on the target. Six views also get a click listener built from this binder and the target; one of
 * them, the private cloud switch container, is bound only for its click and has no field. unbind
 * sets every field that bind wrote back to null, so the activity can use those fields only between
 * the two calls. The description string passed with each id names the field and, where present,
 * the click method, and serves only as text for lookup and cast errors.
 */
package com.galtetor.app.sync.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife;

import unnamed.DebugSwapClickListener;
import unnamed.GetMoreSpaceClickListener;
import unnamed.WifiOnlyClickListener;
import unnamed.DeletePrivateCloudClickListener;
import unnamed.SpaceSaverClickListener2;
import unnamed.PrivateCloudSwitchClickListener;

/**
 * Generic over the activity type, so a subclass of PrivateCloudActivity can be bound with the same
 * code; the fields are written directly, so they must stay visible from this package.
 */
public class PrivateCloudActivity$$ViewBinder<T extends PrivateCloudActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids stops binding at that id
   * with an error naming the field, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call has to come right
    // after the lookup of its own view and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.private_cloud_icon, "field 'mPrivateCloudIcon'");
    target.mPrivateCloudIcon = finder.castView(view, R.id.private_cloud_icon, "field 'mPrivateCloudIcon'");
    view = finder.findRequiredView(source, R.id.status_header, "field 'mStatusHeader'");
    target.mStatusHeader = finder.castView(view, R.id.status_header, "field 'mStatusHeader'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'mStatusText'");
    target.mStatusText = finder.castView(view, R.id.status_text, "field 'mStatusText'");
    // The description names both the field and the click method because this one view is stored
    // and also gets a listener right after the cast.
    view = finder.findRequiredView(source, R.id.account_status, "field 'mAccountStatus' and method 'debugSwapState'");
    target.mAccountStatus = finder.castView(view, R.id.account_status, "field 'mAccountStatus'");
    // Attached to the found View rather than the cast field; castView hands back that same view,
    // so the listener ends up on the view the field refers to.
    view.setOnClickListener(new DebugSwapClickListener(this, target));
    view = finder.findRequiredView(source, R.id.space_used, "field 'mSpacedUsed'");
    target.mSpacedUsed = finder.castView(view, R.id.space_used, "field 'mSpacedUsed'");
    view = finder.findRequiredView(source, R.id.get_more_space, "field 'mGetMoreSpace' and method 'onGetMoreSpaceClick'");
    target.mGetMoreSpace = finder.castView(view, R.id.get_more_space, "field 'mGetMoreSpace'");
    view.setOnClickListener(new GetMoreSpaceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.private_cloud_switch, "field 'mPrivateCloudSwitch'");
    target.mPrivateCloudSwitch = finder.castView(view, R.id.private_cloud_switch, "field 'mPrivateCloudSwitch'");
    view = finder.findRequiredView(source, R.id.wifi_only_switch, "field 'mWifiOnlySwitch'");
    target.mWifiOnlySwitch = finder.castView(view, R.id.wifi_only_switch, "field 'mWifiOnlySwitch'");
    view = finder.findRequiredView(source, R.id.wifi_only_switch_container, "field 'mWifiOnlySwitchContainer' and method 'onWifiOnlySwitchClick'");
    target.mWifiOnlySwitchContainer = finder.castView(view, R.id.wifi_only_switch_container, "field 'mWifiOnlySwitchContainer'");
    view.setOnClickListener(new WifiOnlyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.delete_private_cloud_container, "field 'mDeletePrivateCloudContainer' and method 'onDeletePrivateCloudClick'");
    target.mDeletePrivateCloudContainer = finder.castView(view, R.id.delete_private_cloud_container, "field 'mDeletePrivateCloudContainer'");
    view.setOnClickListener(new DeletePrivateCloudClickListener(this, target));
    view = finder.findRequiredView(source, R.id.upper_container, "field 'mUpperContainer'");
    target.mUpperContainer = finder.castView(view, R.id.upper_container, "field 'mUpperContainer'");
    view = finder.findRequiredView(source, R.id.inner_upper_container, "field 'mInnerUpperContainer'");
    target.mInnerUpperContainer = finder.castView(view, R.id.inner_upper_container, "field 'mInnerUpperContainer'");
    view = finder.findRequiredView(source, R.id.circle_progress_bar, "field 'mCircleProgressBar'");
    target.mCircleProgressBar = finder.castView(view, R.id.circle_progress_bar, "field 'mCircleProgressBar'");
    view = finder.findRequiredView(source, R.id.space_saver_status_container, "field 'mSpaceSaverStatusContainer'");
    target.mSpaceSaverStatusContainer = finder.castView(view, R.id.space_saver_status_container, "field 'mSpaceSaverStatusContainer'");
    view = finder.findRequiredView(source, R.id.space_saver_status_header, "field 'mSpaceSaverStatusHeader'");
    target.mSpaceSaverStatusHeader = finder.castView(view, R.id.space_saver_status_header, "field 'mSpaceSaverStatusHeader'");
    view = finder.findRequiredView(source, R.id.space_saver_status_text, "field 'mSpaceSaverStatusText'");
    target.mSpaceSaverStatusText = finder.castView(view, R.id.space_saver_status_text, "field 'mSpaceSaverStatusText'");
    view = finder.findRequiredView(source, R.id.space_saver_status_space_saved, "field 'mSpaceSaverStatusSpaceSaved'");
    target.mSpaceSaverStatusSpaceSaved = finder.castView(view, R.id.space_saver_status_space_saved, "field 'mSpaceSaverStatusSpaceSaved'");
    view = finder.findRequiredView(source, R.id.space_saver_container, "field 'mSpaceSaverContainer'");
    target.mSpaceSaverContainer = finder.castView(view, R.id.space_saver_container, "field 'mSpaceSaverContainer'");
    view = finder.findRequiredView(source, R.id.space_saver_switch_container, "field 'mSpaceSaverSwitchContainer' and method 'onSpaceSaverClick'");
    target.mSpaceSaverSwitchContainer = finder.castView(view, R.id.space_saver_switch_container, "field 'mSpaceSaverSwitchContainer'");
    view.setOnClickListener(new SpaceSaverClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.space_saver_switch, "field 'mSpaceSaverSwitch'");
    target.mSpaceSaverSwitch = finder.castView(view, R.id.space_saver_switch, "field 'mSpaceSaverSwitch'");
    view = finder.findRequiredView(source, R.id.space_saved, "field 'mSpaceSaverSpaceSaved'");
    target.mSpaceSaverSpaceSaved = finder.castView(view, R.id.space_saved, "field 'mSpaceSaverSpaceSaved'");
    view = finder.findRequiredView(source, R.id.space_saver_divider, "field 'mSpaceSaverDivider'");
    // The field is a plain View, so the found view is stored as is, with no cast.
    target.mSpaceSaverDivider = view;
    // Bound only for its click, so there is no field for this container and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.private_cloud_switch_container, "method 'onPrivateCloudSwitchClick'");
    view.setOnClickListener(new PrivateCloudSwitchClickListener(this, target));
  }

  /**
   * Only the field references are cleared; the click listeners set in bind are not removed from
   * their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mPrivateCloudIcon = null;
    target.mStatusHeader = null;
    target.mStatusText = null;
    target.mAccountStatus = null;
    target.mSpacedUsed = null;
    target.mGetMoreSpace = null;
    target.mPrivateCloudSwitch = null;
    target.mWifiOnlySwitch = null;
    target.mWifiOnlySwitchContainer = null;
    target.mDeletePrivateCloudContainer = null;
    target.mUpperContainer = null;
    target.mInnerUpperContainer = null;
    target.mCircleProgressBar = null;
    target.mSpaceSaverStatusContainer = null;
    target.mSpaceSaverStatusHeader = null;
    target.mSpaceSaverStatusText = null;
    target.mSpaceSaverStatusSpaceSaved = null;
    target.mSpaceSaverContainer = null;
    target.mSpaceSaverSwitchContainer = null;
    target.mSpaceSaverSwitch = null;
    target.mSpaceSaverSpaceSaved = null;
    target.mSpaceSaverDivider = null;
  }
}
