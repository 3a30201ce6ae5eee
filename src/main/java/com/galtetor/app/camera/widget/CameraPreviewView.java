package com.galtetor.app.camera.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import unnamed.Logger;

/**
 * A basic Camera preview class
 */
public class CameraPreviewView extends SurfaceView
    implements SurfaceHolder.Callback {
  private SurfaceHolder holder;
  private Camera camera;
  /**
   * True once the surface exists. setCamera uses it to start the preview for a camera supplied
   * after surface creation.
   */
  private boolean surfaceReady;

  public CameraPreviewView(Context context) {
    super(context);
    init();
  }

  public CameraPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    // Install a SurfaceHolder.Callback so we get notified when the
    // underlying surface is created and destroyed.
    holder = getHolder();
    holder.addCallback(this);
    surfaceReady = false;
  }

  /**
   * A null camera skips both sizing and shutter-sound setup. Disabling the shutter sound is only
   * attempted on API 17 and later.
   */
  public void setCamera(Camera camera) {
    this.camera = camera;
    if (this.camera != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      this.camera.enableShutterSound(false);
    }
    if (this.camera != null) {
      Camera.Size previewSize = this.camera.getParameters().getPreviewSize();
      // Preview and view sizes are compared as long side against short side, so orientation does
      // not matter.
      float camWidth = Math.max(previewSize.width, previewSize.height);
      float camHeight = Math.min(previewSize.width, previewSize.height);
      float maxViewSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
      float minViewSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
      ViewGroup.LayoutParams params = getLayoutParams();
      float hRatio = camWidth / camHeight;
      // The view's long side becomes short side times the preview ratio. Example: a 1920x1080
      // preview in a 1080x1800 view gives hRatio 1.78 and adjusted 1.07, so the size becomes
      // 1080x1920.
      float adjusted = hRatio * minViewSize / maxViewSize;
      // Sizes come from the last measure pass, so this branch tells landscape from portrait by
      // which measured side is longer.
      if (getMeasuredWidth() == maxViewSize) {
        params.width = (int) (adjusted * maxViewSize);
        params.height = (int) minViewSize;
      } else {
        params.width = (int) minViewSize;
        params.height = (int) (adjusted * maxViewSize);
      }
      setLayoutParams(params);
    }
    if (surfaceReady) {
      // The surface already exists, so the callback won't fire again. Calling it directly attaches
      // and starts the new camera.
      surfaceCreated(getHolder());
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // The Surface has been created, now tell the camera where to draw the preview.
    surfaceReady = true;
    if (camera != null) {
      try {
        camera.setPreviewDisplay(this.holder);
        camera.startPreview();
      } catch (IOException e) {
        Logger.debug(e, "Unable to set camera preview");
      } catch (RuntimeException e) {
        Logger.debug("Attempting to use camera after it has been released");
      }
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Stop the preview and release the camera
    if (camera != null) {
      try {
        camera.stopPreview();
        camera.setPreviewCallback(null);
      } catch (Throwable t) {
        Logger.debug(t, "Couldn't destroy preview surface");
      } finally {
        try {
          camera.release();
        } catch (Throwable t) {
          // Ignored
        }
        camera = null;
      }
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    // If your preview can change or rotate, take care of those events here.
    // Make sure to stop the preview before resizing or reformatting it.

    if (this.holder.getSurface() == null){
      // preview surface does not exist
      return;
    }

    if (camera == null) {
      return;
    }

    // start preview with new settings
    try {
      camera.stopPreview();
      camera.setPreviewDisplay(this.holder);
      camera.startPreview();
    } catch (Throwable t) {
      Logger.debug(t, "Error starting preview");
    }
  }
}
