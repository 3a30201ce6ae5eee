/*
 * Binds ThemeAdapter$ViewHolder's single themeView field to the view with id theme_item, failing
 * if that view is absent, and sets the field back to null on unbind.
 */
package com.galtetor.app.settings.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brivelor.safe.R;

public class ThemeAdapter$ViewHolder$$ViewBinder<T extends ThemeAdapter$ViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        target.themeView = finder.castView(
                (View) finder.findRequiredView(source, R.id.theme_item, "field 'themeView'"),
                R.id.theme_item, "field 'themeView'");
    }

    @Override public void unbind(T target) {
        target.themeView = null;
    }
}
