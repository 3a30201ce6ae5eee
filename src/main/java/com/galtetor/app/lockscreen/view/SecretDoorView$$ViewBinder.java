/*
 * Connects the views of a SecretDoorView's inflated layout to its fields, and routes the logo's
 * long click and the done button's click to listener objects built from this binder and the
 * target. bind looks up each id as a required view, casts it to the field's type, and only then
 * attaches a listener. unbind clears all three fields so the target no longer holds the views.
 */
package com.galtetor.app.lockscreen.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galtetor.app.R;

import unnamed.LogoLongClickListener;
import unnamed.DoneClickListener2;

public class SecretDoorView$$ViewBinder<T extends SecretDoorView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.logo, "field 'mLogo' and method 'onLongClickLogo'");
        target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
        // The listener goes on the view found for R.id.logo, the same object just stored in mLogo,
        // so the cast above must succeed before the long click is wired.
        view.setOnLongClickListener(new LogoLongClickListener(this, target));
        view = finder.findRequiredView(source, R.id.done, "field 'mDone' and method 'onDoneClick'");
        target.mDone = finder.castView(view, R.id.done, "field 'mDone'");
        view.setOnClickListener(new DoneClickListener2(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.mLogo = null;
        // Only the fields are cleared here; the listeners set in bind stay on the views.
        target.mDone = null;
    }

}
