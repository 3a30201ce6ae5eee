/*
 * Connects the close and settings buttons of NoStoragePermissionActivity's layout to its fields
 * and sets click listeners that call back into the activity. unbind nulls both fields and leaves
 * the listeners on the views.
 */
package com.galtetor.app.main.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galtetor.app.R;

import unnamed.CloseClickListener2;
import unnamed.SettingsClickListener2;

public class NoStoragePermissionActivity$$ViewBinder<T extends NoStoragePermissionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close, "field 'closeButton' and method 'onCloseClick'");
        target.closeButton = finder.castView(view, R.id.close, "field 'closeButton'");
        view.setOnClickListener(new CloseClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.settings, "field 'settingsButton' and method 'onSettingsClick'");
        target.settingsButton = finder.castView(view, R.id.settings, "field 'settingsButton'");
        view.setOnClickListener(new SettingsClickListener2(this, target));
    }

    @Override
    public void unbind(T target) {
        target.closeButton = null;
        target.settingsButton = null;
    }

}
