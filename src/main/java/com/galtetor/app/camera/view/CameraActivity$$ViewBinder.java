/*
 * Binds the camera screen's views to fields of a CameraActivity and wires their clicks. bind looks
 * up each required view in source by id, casts it to the field's type and assigns it to the
 * target. For the facing, flash, capture and done controls it also attaches a listener built from
 * this binder and the target. unbind sets the same seven fields back to null.
 */
package com.galtetor.app.camera.view;

import com.galtetor.app.R;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import unnamed.CaptureClickListener;
import unnamed.DoneClickListener;
import unnamed.FacingSwapClickListener;
import unnamed.FlashToggleClickListener;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing, so a layout without this id fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.camera_preview_container, "field 'mCameraPreviewContainer'");
    target.mCameraPreviewContainer = finder.castView(view, R.id.camera_preview_container, "field 'mCameraPreviewContainer'");
    view = finder.findRequiredView(source, R.id.camera_preview, "field 'mCameraPreview'");
    target.mCameraPreview = finder.castView(view, R.id.camera_preview, "field 'mCameraPreview'");
    view = finder.findRequiredView(source, R.id.camera_shutter_feedback, "field 'mShutter'");
    // Assigned as a plain View, so no cast is needed.
    target.mShutter = view;
    view = finder.findRequiredView(source, R.id.facing_toggle, "field 'mFacingToggle' and method 'onFacingSwapped'");
    target.mFacingToggle = finder.castView(view, R.id.facing_toggle, "field 'mFacingToggle'");
    // The field is set before the listener is attached, so both are in place by the time a click
    // can arrive.
    view.setOnClickListener(new FacingSwapClickListener(this, target));
    view = finder.findRequiredView(source, R.id.flash_toggle, "field 'mFlashToggle' and method 'onFlashToggle'");
    target.mFlashToggle = finder.castView(view, R.id.flash_toggle, "field 'mFlashToggle'");
    view.setOnClickListener(new FlashToggleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.capture, "field 'mCaptureButton' and method 'onCaptureClick'");
    target.mCaptureButton = finder.castView(view, R.id.capture, "field 'mCaptureButton'");
    view.setOnClickListener(new CaptureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.done, "field 'mDoneButton' and method 'onDoneClick'");
    target.mDoneButton = finder.castView(view, R.id.done, "field 'mDoneButton'");
    view.setOnClickListener(new DoneClickListener(this, target));
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCameraPreviewContainer = null;
    target.mCameraPreview = null;
    target.mShutter = null;
    target.mFacingToggle = null;
    target.mFlashToggle = null;
    target.mCaptureButton = null;
    target.mDoneButton = null;
  }
}
