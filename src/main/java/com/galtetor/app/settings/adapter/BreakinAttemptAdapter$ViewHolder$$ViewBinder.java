/*
 * Binds the four fields of a BreakinAttemptAdapter$ViewHolder to their views by resource id, and
 * clears them again on unbind.
 */
package com.galtetor.app.settings.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brivelor.safe.R;

public class BreakinAttemptAdapter$ViewHolder$$ViewBinder<T extends BreakinAttemptAdapter$ViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description if the id is absent from source.
        // castView converts the found view to the field's declared type.
        target.thumbnail = finder.castView((View) finder.findRequiredView(source, R.id.breakin_thumbnail, "field 'thumbnail'"), R.id.breakin_thumbnail, "field 'thumbnail'");
        target.timeAgo = finder.castView((View) finder.findRequiredView(source, R.id.breakin_time, "field 'timeAgo'"), R.id.breakin_time, "field 'timeAgo'");
        target.password = finder.castView((View) finder.findRequiredView(source, R.id.breakin_password, "field 'password'"), R.id.breakin_password, "field 'password'");
        target.pattern = finder.castView((View) finder.findRequiredView(source, R.id.breakin_pattern, "field 'pattern'"), R.id.breakin_pattern, "field 'pattern'");
    }

    @Override public void unbind(T target) {
        // Setting the fields to null drops the holder's references to the row's views.
        target.thumbnail = null;
        target.timeAgo = null;
        target.password = null;
        target.pattern = null;
    }
}
