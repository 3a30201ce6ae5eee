/*
 * Wires MainSettingsActivity's premium banner, its three setting lists, the advanced-list divider
 * and the toolbar from source onto the target's fields, and unbind clears them again. Only the
 * premium banner gets a click listener here; the activity fills the lists later. Every lookup is
 * required, so a missing id or a wrong widget type stops the binding partway.
 */
package com.galtetor.app.settings.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

import unnamed.MainSettingsPremiumClickListener;

public class MainSettingsActivity$$ViewBinder<T extends MainSettingsActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // The banner is found once and kept uncast in view. It is then stored as a ViewGroup and
        // given a listener built from this binder and the target; the description names
        // onPremiumStatusClick as its handler.
        view = (View) finder.findRequiredView(source, R.id.main_settings_premium_status, "field 'mPremumStatusLayout' and method 'onPremiumStatusClick'");
        target.mPremumStatusLayout = (ViewGroup) finder.castView(view, R.id.main_settings_premium_status, "field 'mPremumStatusLayout'");
        view.setOnClickListener(new MainSettingsPremiumClickListener(this, target));
        target.mPremumStatusTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_settings_premium_title, "field 'mPremumStatusTitle'"), R.id.main_settings_premium_title, "field 'mPremumStatusTitle'");
        target.mPremumStatusBody = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_settings_premium_body, "field 'mPremumStatusBody'"), R.id.main_settings_premium_body, "field 'mPremumStatusBody'");
        target.mGeneralList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_settings_general_list, "field 'mGeneralList'"), R.id.main_settings_general_list, "field 'mGeneralList'");
        target.mAdvancedList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_settings_advanced_list, "field 'mAdvancedList'"), R.id.main_settings_advanced_list, "field 'mAdvancedList'");
        // Stored as a plain View, so no cast step is needed.
        target.mAdvancedListDivider = (View) finder.findRequiredView(source, R.id.main_settings_advanced_list_divider, "field 'mAdvancedListDivider'");
        target.mInfoList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_settings_info_list, "field 'mInfoList'"), R.id.main_settings_info_list, "field 'mInfoList'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Sets all eight bound fields back to null. The banner's click listener stays on its view.
     */
    @Override public void unbind(T target) {
        target.mPremumStatusLayout = null;
        target.mPremumStatusTitle = null;
        target.mPremumStatusBody = null;
        target.mGeneralList = null;
        target.mAdvancedList = null;
        target.mAdvancedListDivider = null;
        target.mInfoList = null;
        target.mToolbar = null;
    }
}
