package com.galtetor.app.sync.view;

import android.view.View;

import butterknife.ButterKnife;

import unnamed.DebugSwapClickListener;
import unnamed.GetMoreSpaceClickListener;
import unnamed.WifiOnlyClickListener;
import unnamed.DeletePrivateCloudClickListener;
import unnamed.SpaceSaverClickListener2;
import unnamed.PrivateCloudSwitchClickListener;

public class PrivateCloudActivity$$ViewBinder<T extends PrivateCloudActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the view. The message names the field so the
    // failure points at the missing binding.
    view = finder.findRequiredView(source, 2131624117, "field 'mToolbar'");
    // castView converts the view to the field's declared type. A layout view of another type fails
    // here during binding.
    target.mToolbar = finder.castView(view, 2131624117, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131624165, "field 'mPrivateCloudIcon'");
    target.mPrivateCloudIcon = finder.castView(view, 2131624165, "field 'mPrivateCloudIcon'");
    view = finder.findRequiredView(source, 2131624163, "field 'mStatusHeader'");
    target.mStatusHeader = finder.castView(view, 2131624163, "field 'mStatusHeader'");
    view = finder.findRequiredView(source, 2131624164, "field 'mStatusText'");
    target.mStatusText = finder.castView(view, 2131624164, "field 'mStatusText'");
    // This view both fills a field and gets a click listener, so the message names both.
    view = finder.findRequiredView(source, 2131624170, "field 'mAccountStatus' and method 'debugSwapState'");
    target.mAccountStatus = finder.castView(view, 2131624170, "field 'mAccountStatus'");
    // Clicks on the account status go to debugSwapState, which has an empty body.
    view.setOnClickListener(new DebugSwapClickListener(this, target));
    view = finder.findRequiredView(source, 2131624171, "field 'mSpacedUsed'");
    target.mSpacedUsed = finder.castView(view, 2131624171, "field 'mSpacedUsed'");
    view = finder.findRequiredView(source, 2131624172, "field 'mGetMoreSpace' and method 'onGetMoreSpaceClick'");
    target.mGetMoreSpace = finder.castView(view, 2131624172, "field 'mGetMoreSpace'");
    view.setOnClickListener(new GetMoreSpaceClickListener(this, target));
    view = finder.findRequiredView(source, 2131624174, "field 'mPrivateCloudSwitch'");
    target.mPrivateCloudSwitch = finder.castView(view, 2131624174, "field 'mPrivateCloudSwitch'");
    view = finder.findRequiredView(source, 2131624177, "field 'mWifiOnlySwitch'");
    target.mWifiOnlySwitch = finder.castView(view, 2131624177, "field 'mWifiOnlySwitch'");
    view = finder.findRequiredView(source, 2131624176, "field 'mWifiOnlySwitchContainer' and method 'onWifiOnlySwitchClick'");
    target.mWifiOnlySwitchContainer = finder.castView(view, 2131624176, "field 'mWifiOnlySwitchContainer'");
    view.setOnClickListener(new WifiOnlyClickListener(this, target));
    view = finder.findRequiredView(source, 2131624175, "field 'mDeletePrivateCloudContainer' and method 'onDeletePrivateCloudClick'");
    target.mDeletePrivateCloudContainer = finder.castView(view, 2131624175, "field 'mDeletePrivateCloudContainer'");
    view.setOnClickListener(new DeletePrivateCloudClickListener(this, target));
    view = finder.findRequiredView(source, 2131624160, "field 'mUpperContainer'");
    target.mUpperContainer = finder.castView(view, 2131624160, "field 'mUpperContainer'");
    view = finder.findRequiredView(source, 2131624162, "field 'mInnerUpperContainer'");
    target.mInnerUpperContainer = finder.castView(view, 2131624162, "field 'mInnerUpperContainer'");
    view = finder.findRequiredView(source, 2131624161, "field 'mCircleProgressBar'");
    target.mCircleProgressBar = finder.castView(view, 2131624161, "field 'mCircleProgressBar'");
    view = finder.findRequiredView(source, 2131624166, "field 'mSpaceSaverStatusContainer'");
    target.mSpaceSaverStatusContainer = finder.castView(view, 2131624166, "field 'mSpaceSaverStatusContainer'");
    view = finder.findRequiredView(source, 2131624167, "field 'mSpaceSaverStatusHeader'");
    target.mSpaceSaverStatusHeader = finder.castView(view, 2131624167, "field 'mSpaceSaverStatusHeader'");
    view = finder.findRequiredView(source, 2131624168, "field 'mSpaceSaverStatusText'");
    target.mSpaceSaverStatusText = finder.castView(view, 2131624168, "field 'mSpaceSaverStatusText'");
    view = finder.findRequiredView(source, 2131624169, "field 'mSpaceSaverStatusSpaceSaved'");
    target.mSpaceSaverStatusSpaceSaved = finder.castView(view, 2131624169, "field 'mSpaceSaverStatusSpaceSaved'");
    view = finder.findRequiredView(source, 2131624178, "field 'mSpaceSaverContainer'");
    target.mSpaceSaverContainer = finder.castView(view, 2131624178, "field 'mSpaceSaverContainer'");
    view = finder.findRequiredView(source, 2131624179, "field 'mSpaceSaverSwitchContainer' and method 'onSpaceSaverClick'");
    target.mSpaceSaverSwitchContainer = finder.castView(view, 2131624179, "field 'mSpaceSaverSwitchContainer'");
    view.setOnClickListener(new SpaceSaverClickListener2(this, target));
    view = finder.findRequiredView(source, 2131624180, "field 'mSpaceSaverSwitch'");
    target.mSpaceSaverSwitch = finder.castView(view, 2131624180, "field 'mSpaceSaverSwitch'");
    view = finder.findRequiredView(source, 2131624181, "field 'mSpaceSaverSpaceSaved'");
    target.mSpaceSaverSpaceSaved = finder.castView(view, 2131624181, "field 'mSpaceSaverSpaceSaved'");
    view = finder.findRequiredView(source, 2131624182, "field 'mSpaceSaverDivider'");
    // The field is declared as a plain View, so no cast is needed.
    target.mSpaceSaverDivider = view;
    // This view has no field, only a click handler bound to onPrivateCloudSwitchClick.
    view = finder.findRequiredView(source, 2131624173, "method 'onPrivateCloudSwitchClick'");
    view.setOnClickListener(new PrivateCloudSwitchClickListener(this, target));
  }

  /**
   * Clears the bound fields only. Click listeners stay attached to the views.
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
