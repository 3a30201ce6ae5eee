package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galtetor.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes the intruder photo of a break-in attempt: the front camera previews into a hidden surface
 * of the lock screen and one picture is taken when a wrong PIN is entered. Only runs when the
 * account has BREAKIN_ALERTS and the user switched the alerts on.
 */
public class HiddenCameraController implements SurfaceHolder.Callback {

  private final Context context;
  private final SurfaceView surface;
  private boolean previewEnabled;
  private Camera camera;

  public HiddenCameraController(Context context, SurfaceView surface) {
    this.context = context;
    this.surface = surface;
    if (surface != null) {
      surface.getHolder().addCallback(this);
    }
  }

  /**
   * Allows the camera to be started on this controller's surface.
   */
  public void enablePreview() {
    previewEnabled = true;
  }

  private boolean isAllowed() {
    return previewEnabled
        && App.getAccount().hasFeature(Feature.BREAKIN_ALERTS)
        && new BreakInAlertPrefs(context).isBreakInAlertEnabled()
        && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Opens the front camera (the first camera when there is none) and starts its preview on the
   * hidden surface.
   */
  public synchronized void startCamera() {
    if (camera != null || !isAllowed()) {
      return;
    }
    try {
      camera = Camera.open(frontCameraId());
      if (camera == null) {
        return;
      }
      if (surface != null) {
        camera.setPreviewDisplay(surface.getHolder());
      }
      camera.startPreview();
    } catch (RuntimeException | IOException e) {
      Logger.warn(e, "Could not start the break-in camera");
      release();
    }
  }

  /**
   * Takes one picture, writes it to the break-in folder and hands its path to the callback.
   * Nothing is taken when the camera did not start.
   */
  public synchronized void capture(final BreakinCallback callback) {
    if (camera == null) {
      return;
    }
    try {
      camera.takePicture(null, null, new Camera.PictureCallback() {
        @Override public void onPictureTaken(byte[] data, Camera taken) {
          String path = data == null ? null : save(data);
          release();
          if (path != null) {
            callback.onResult(path);
          }
        }
      });
    } catch (RuntimeException e) {
      Logger.warn(e, "Could not take the break-in picture");
      release();
    }
  }

  /**
   * Stops the camera; the action, when given, runs afterwards.
   */
  public synchronized void schedulePendingAction(Runnable action) {
    previewEnabled = false;
    release();
    if (action != null) {
      action.run();
    }
  }

  private synchronized void release() {
    if (camera != null) {
      try {
        camera.stopPreview();
      } catch (RuntimeException ignored) {
      }
      camera.release();
      camera = null;
    }
  }

  private String save(byte[] jpeg) {
    File dir = new File(App.getFilesDirectory(), "breakin");
    dir.mkdirs();
    File file = new File(dir, System.currentTimeMillis() + ".jpg");
    // Kept encrypted like the vault's files; the break-in screens read it back decrypted.
    try (OutputStream out = EncryptedStreams.openEncryptedWriter(new FileOutputStream(file))) {
      out.write(jpeg);
      return file.getPath();
    } catch (IOException e) {
      Logger.warn(e, "Could not save the break-in picture");
      return null;
    }
  }

  private static int frontCameraId() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
      Camera.getCameraInfo(id, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        return id;
      }
    }
    return 0;
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
  }

  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {
    release();
  }
}
