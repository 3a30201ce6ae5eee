/*
 * Wires MediaViewerActivity's share, move, delete, export and rotate buttons to click listener
 * objects, after the base viewer binder has bound the shared views. Each button is looked up with
 * findRequiredView, so a layout without one of them fails to bind. Every listener receives this
 * binder and the target activity.
 */
package com.galtetor.app.media.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galtetor.app.R;
import com.galtetor.app.base.view.ViewerActivity$$ViewBinder;

import unnamed.DeleteClickListener;
import unnamed.ExportClickListener;
import unnamed.MoveClickListener;
import unnamed.RotateClickListener;
import unnamed.ShareClickListener;

public class MediaViewerActivity$$ViewBinder<T extends MediaViewerActivity> extends ViewerActivity$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields inherited from ViewerActivity are set before
        // these buttons are looked up.
        super.bind(finder, target, source);
        ((View) finder.findRequiredView(source, R.id.share_btn, "method 'onClickShare'")).setOnClickListener(new ShareClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.move_btn, "method 'onClickMove'")).setOnClickListener(new MoveClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.delete_btn, "method 'onClickDelete'")).setOnClickListener(new DeleteClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.export_btn, "method 'onClickExport'")).setOnClickListener(new ExportClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.rotate_btn, "method 'onClickRotate'")).setOnClickListener(new RotateClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // No extra fields are bound here, so unbinding only delegates to the base binder.
        super.unbind(target);
    }
}
