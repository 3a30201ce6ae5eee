/*
 * Binds the gallery grid and import button of a DCIMGalleryFragment to its fields and attaches to
 * the button a click listener built from this binder and the target; unbind nulls both fields.
 */
package com.galtetor.app.dcim.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import unnamed.BinderClickListener;

public class DCIMGalleryFragment$$ViewBinder<T extends DCIMGalleryFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dcim_gallery_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.dcim_gallery_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.import_button, "field 'importButton' and method 'onHideClick'");
    target.importButton = finder.castView(view, R.id.import_button, "field 'importButton'");
    view.setOnClickListener(new BinderClickListener(this, target));
  }

  /**
   * The button's click listener is left on the view.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.importButton = null;
  }
}
