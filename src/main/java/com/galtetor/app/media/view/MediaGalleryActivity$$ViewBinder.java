/*
 * Wires MediaGalleryActivity's share, move, delete and export buttons to click listener objects,
 * after the base binder has bound the shared gallery views. Each button must exist in the layout,
 * because findRequiredView is told which handler method needs it. Every listener receives this
 * binder and the target activity.
 */
package com.galtetor.app.media.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galtetor.app.R;
import com.galtetor.app.base.view.GalleryActivity$$ViewBinder;

import unnamed.GalleryDeleteClickListener;
import unnamed.GalleryExportClickListener;
import unnamed.GalleryMoveClickListener;
import unnamed.GalleryShareClickListener;

public class MediaGalleryActivity$$ViewBinder<T extends MediaGalleryActivity> extends GalleryActivity$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // The base binder runs first, so the inherited fields are set before the buttons are
        // looked up.
        super.bind(finder, target, source);
        ((View) finder.findRequiredView(source, R.id.share_btn, "method 'onClickShare'")).setOnClickListener(new GalleryShareClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.move_btn, "method 'onClickMove'")).setOnClickListener(new GalleryMoveClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.delete_btn, "method 'onClickDelete'")).setOnClickListener(new GalleryDeleteClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.export_btn, "method 'onClickExport'")).setOnClickListener(new GalleryExportClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
