/*
 * Full-screen camera screen that shows a live preview and forwards each user action to a
 * CameraPresenter, which drives the screen back through the CameraView methods implemented here.
 * onCreate inflates and binds the views, then builds the presenter from the album argument and
 * sets up the touch detectors. onResume and onPause map to the presenter's onShow and onHide.
 * Touches on the preview reach handleTouch, whose behavior depends on the zoomEnabled flag that
 * the presenter sets.
 */
package com.galtetor.app.camera.view;

import unnamed.Preconditions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.R;
import com.galtetor.app.camera.widget.CameraPreviewView;

import unnamed.BaseLockActivity;
import unnamed.CameraGestureListener;
import unnamed.CameraPresenter;
import unnamed.CameraTouchListener;
import unnamed.CameraView;
import unnamed.PinchZoomListener;
import unnamed.ShutterHideListener;

public class CameraActivity extends BaseLockActivity implements CameraView {
  @Bind(R.id.camera_preview_container) FrameLayout mCameraPreviewContainer;
  @Bind(R.id.camera_preview) CameraPreviewView mCameraPreview;
  @Bind(R.id.shutter) public View mShutter;
  @Bind(R.id.swap_camera) ImageButton mFacingToggle;
  @Bind(R.id.flash_switch) ImageView mFlashToggle;
  @Bind(R.id.capture) ImageView mCaptureButton;
  @Bind(R.id.done) TextView mDoneButton;
  private CameraPresenter presenter;

  /**
   * Static accessor that exposes the private presenter to code outside this class.
   */
  public static CameraPresenter getPresenter(CameraActivity activity) {
    return activity.presenter;
  }
  private boolean zoomEnabled;
  private GestureDetector gestureDetector;
  private ScaleGestureDetector scaleGestureDetector;

  /**
   * The album is required; it is stored under the album extra, which onCreate reads back to build
   * the presenter.
   */
  public static Intent newIntent(Context context, String album) {
    Preconditions.checkNotNull(album, "album");
    Intent intent = new Intent(context, CameraActivity.class);
    intent.putExtra("album", album);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fixes the orientation so that it does not follow the device's physical rotation sensor.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

    // Full screen
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_camera);
    // Binding must follow setContentView and come before the touch listener below, which is set on
    // the bound preview view.
    ButterKnife.bind(this);
    presenter = new CameraPresenter(this, this, (String) getArgument("album"));
    gestureDetector = new GestureDetector(this, new CameraGestureListener(this));
    scaleGestureDetector = new ScaleGestureDetector(this, new PinchZoomListener(this));
    // Zoom starts off, so until the presenter calls setZoomEnabled(true) only the plain gesture
    // detector runs.
    zoomEnabled = false;
    mCameraPreview.setOnTouchListener(CameraTouchListener.create(this));
  }

  public boolean handleTouch(View v, MotionEvent event) {
    if (zoomEnabled) {
      // Both detectors must see every event
      boolean didTap = scaleGestureDetector.onTouchEvent(event);
      boolean didGesture = gestureDetector.onTouchEvent(event);
      // True when either detector consumed the event.
      return didTap || didGesture;
    }
    return gestureDetector.onTouchEvent(event);
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.onShow();
  }

  @Override
  protected void onPause() {
    super.onPause();
    presenter.onHide();
  }

  @Override
  public void setSwapEnabled(boolean enabled) {
    if (enabled) {
      mFacingToggle.setVisibility(View.VISIBLE);
    } else {
      // GONE removes the swap button from the layout, whereas setFlashEnabled uses INVISIBLE,
      // which keeps the flash button's space.
      mFacingToggle.setVisibility(View.GONE);
    }
  }

  @Override
  public void setFlashEnabled(boolean enabled) {
    if (enabled) {
      mFlashToggle.setVisibility(View.VISIBLE);
    } else {
      mFlashToggle.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void setFlashOn(boolean enabled) {
    if (enabled) {
      mFlashToggle.setImageResource(R.drawable.zoom_control);
    } else {
      mFlashToggle.setImageResource(R.drawable.vault_nav_pin);
    }
  }

  @Override
  public void setZoomEnabled(boolean enabled) {
    // Only stored; handleTouch reads it on each event to decide whether the pinch detector runs.
    zoomEnabled = enabled;
  }

  @Override
  public void setCamera(Camera camera) {
    mCameraPreview.setCamera(camera);
  }

  @Override
  public void setShutterEnabled(boolean enabled) {
    mCaptureButton.setEnabled(enabled);
  }

  @Override
  public void showShutter() {
    mShutter.clearAnimation();
    // Starting from alpha 0 means each shutter feedback runs the full 125 ms linear fade-in,
    // whatever alpha the view was left at.
    mShutter.setAlpha(0f);
    mShutter.setVisibility(View.VISIBLE);
    mShutter.animate()
        .alpha(1f)
        .setInterpolator(new LinearInterpolator())
        .setDuration(125)
        .setListener(new ShutterHideListener(this))
        .start();
  }

  @Override
  public void showMessage(int messageId) {
    Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
  }

  @OnClick(R.id.swap_camera) public void onFacingSwapped() {
    presenter.updateSwapControl();
  }

  @OnClick(R.id.flash_switch) public void onFlashToggle() {
    presenter.toggleFlash();
  }

  @OnClick(R.id.capture) public void onCaptureClick() {
    presenter.beginCapture();
  }

  @OnClick(R.id.done) public void onDoneClick() {
    // Finishing leads through onPause, so the presenter's onHide still runs.
    finish();
  }
}
