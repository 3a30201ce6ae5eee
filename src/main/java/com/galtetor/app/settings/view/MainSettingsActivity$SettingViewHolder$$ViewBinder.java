/*
 * Binds one settings row. bind finds the icon, title and divider inside the row view passed as
 * source and stores them on the SettingViewHolder, and unbind nulls the three fields. Every lookup
 * is required, so each row layout must contain all three ids.
 */
package com.galtetor.app.settings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

public class MainSettingsActivity$SettingViewHolder$$ViewBinder<T extends MainSettingsActivity.SettingViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.general_setting_icon, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, R.id.general_setting_icon, "field 'icon'");
        view = (View) finder.findRequiredView(source, R.id.general_setting_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.general_setting_title, "field 'title'");
        target.divider = (View) finder.findRequiredView(source, R.id.general_setting_divider, "field 'divider'");
    }

    @Override public void unbind(T target) {
        target.icon = null;
        target.title = null;
        target.divider = null;
    }
}
