/*
 * Runs the camera screen from permission request through capture and storage. On first show it
 * asks for permissions; a granted result opens the camera on a worker thread through
 * RegisterCallbackTask, and the ready callback posts applyCameraSettings back to the main thread.
 * A capture runs beginCapture, then TakePictureTask and takePicture; ShutterListener re-enables
 * the shutter, and PictureListener passes the JPEG bytes to onPictureTaken. That method takes the
 * manifest on the io scheduler and calls saveToManifest, which writes a temporary file and imports
 * it into folderId. DeviceOrientationListener writes the orientation field, and takePicture reads
 * it.
 */
package unnamed;

import com.galtetor.app.R;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.widget.Toast;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import rx.schedulers.Schedulers;

/**
 * Presenter for the camera screen. Forwards the camera state to a {@link CameraView} and stores
 * captured pictures in the given folder of the media manifest.
 */
public class CameraPresenter extends LifecycleCallbacks {
    private final Activity activity;
    private final CameraView view;
    private final CameraController cameraController;
    private final String folderId;
    private final ManifestSource<MediaManifest> manifestSource;
    /**
     * Locale.US keeps the digits ASCII; "M" does not zero-pad the month, so months before October
     * add one digit to the name.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMdd_HHmmss", Locale.US);
    private final CameraPermissionHelper permissionHelper = new CameraPermissionHelper();
    /**
     * A single callback instance is shared by start and switchCamera, so both paths end in
     * onCameraReady.
     */
    private CameraReadyListener cameraCallback = CameraReadyListener2.create(this);
    int orientation;
    private OrientationEventListener orientationListener;
    /**
     * loaded becomes true after the first permission request; granted becomes true only from a
     * granted result.
     */
    private boolean loaded;
    private boolean granted;

    /**
     * Create a new presenter for the given activity. The presenter will call back to the view
     * provided.
     */
    public CameraPresenter(BaseLockActivity activity, CameraView view, String folderId) {
        this(activity, view, App.getManifestRepo().getMediaManifestSource(), folderId);
    }

    /**
     * Creates a new presenter for the given activity. The presenter will call back to
     * the view provided.
     */
    public CameraPresenter(Activity activity, CameraView view, ManifestSource<MediaManifest> manifestSource, String folderId) {
        this.view = Preconditions.checkNotNull(view);
        this.activity = Preconditions.checkNotNull(activity);
        this.manifestSource = Preconditions.checkNotNull(manifestSource);
        this.folderId = Preconditions.checkNotNull(folderId);
        this.orientationListener = new DeviceOrientationListener(this, activity, SensorManager.SENSOR_DELAY_UI);
        cameraController = new CameraController(activity);
        loaded = false;
    }

    @Override
    public void onShow() {
        // Only the first show asks for permissions. Later shows reopen the camera only if
        // permission was granted, so after a denial they do nothing.
        if (!loaded) {
            PermissionRequester.request(activity, null, permissionHelper.getRequiredPermissions()).subscribe(PermissionResultAction.create(this));
            loaded = true;
        } else if (granted) {
            AppExecutors.execute(RegisterCallbackTask.create(this));
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }
    }

    @Override
    public void onHide() {
        // The camera is released on a worker thread and the orientation listener stops every time
        // the screen hides.
        AppExecutors.execute(ReleaseCameraTask.create(cameraController));
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    void onPermissionResult(PermissionResult result) {
        if (result.isGranted()) {
            granted = true;
            AppExecutors.execute(RegisterCallbackTask.create(this));
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } else {
            permissionHelper.showPermissionSnackbar(activity);
        }
    }

    void registerCameraCallback() {
        cameraController.start(cameraCallback);
    }

    void onCameraReady(Camera camera) {
        // Apply settings to view on main thread
        AppExecutors.runOnMain(ApplyCameraSettingsTask.create(this));
    }

    public void updateSwapControl() {
        // With zero or one camera, swapping is disabled. Otherwise switchCamera runs on a worker
        // thread through UnregisterCallbackTask.
        if (cameraController.getCameraCount() <= 1) {
            view.setSwapEnabled(false);
        } else {
            AppExecutors.execute(UnregisterCallbackTask.create(this));
        }
    }

    void unregisterCameraCallback() {
        cameraController.switchCamera(cameraCallback);
    }

    void applyCameraSettings() {
        // If no camera was obtained, the user gets a toast, the activity finishes and the
        // controller stops; no view setter runs.
        if (cameraController.getCamera() == null) {
            Toast.makeText(activity, R.string.generic_error, Toast.LENGTH_LONG).show();
            activity.finish();
            cameraController.stop();
            return;
        }
        view.setSwapEnabled(cameraController.getCameraCount() > 1);
        view.setCamera(cameraController.getCamera());
        view.setFlashEnabled(cameraController.getFlashSupported());
        view.setZoomEnabled(cameraController.getZoomSupported());
        view.setFlashOn(cameraController.getFlashOn());
    }

    public void tapFocus() {
        cameraController.autoFocus();
    }

    public void zoomByStep() {
        // Each step is a fifth of the maximum zoom; for example, a maximum of 30 passes 6f to
        // zoom.
        setZoom(cameraController.getMaxZoom() / 5f);
    }

    public void setZoom(float zoom) {
        cameraController.zoom(zoom);
    }

    public void toggleFlash() {
        cameraController.toggleFlash();
        view.setFlashEnabled(cameraController.getFlashSupported());
        view.setFlashOn(cameraController.getFlashOn());
    }

    public synchronized void beginCapture() {
        // The shutter stays disabled until onShutterFired posts enableCapture, so the view can't
        // start a second capture in between.
        view.setShutterEnabled(false);
        AppExecutors.execute(TakePictureTask.create(this));
    }

    void takePicture() {
        // The orientation is the latest sensor value, which is
        // OrientationEventListener.ORIENTATION_UNKNOWN (-1) until a reading arrives.
        cameraController.takePicture(orientation, ShutterListener.create(this), PictureListener.create(this));
    }

    void onShutterFired() {
        // Re-enable picture taking and run on main thread
        AppExecutors.runOnMain(EnableCaptureTask.create(this));
    }

    void enableCapture() {
        view.setShutterEnabled(true);
        view.showShutter();
    }

    void onPictureTaken(byte[] data, Camera camera) {
        // subscribeOn(Schedulers.io()) keeps the file write and import off the camera callback
        // thread.
        manifestSource.observe().subscribeOn(Schedulers.io()).subscribe(SavePictureAction.create(this, data));
    }

    void saveToManifest(byte[] data, MediaManifest manifest) {
        FolderRecord folderRecord = (FolderRecord) manifest.getRecord(folderId);
        // If the target folder is missing from the manifest, the picture is logged and dropped.
        if (folderRecord == null) {
            Logger.log("Folder record for capture is unavailable");
            return;
        }

        // Names look like "IMG_" + formatted timestamp + ".jpg" under the cache directory's
        // ".captures" folder.
        String filename = "IMG_" + dateFormat.format(new Date()) + ".jpg";
        File tempDir = new File(activity.getCacheDir(), ".captures");
        // The folder must already exist or be created, and it must be a directory; otherwise the
        // capture is abandoned.
        if (!(tempDir.exists() || tempDir.mkdirs()) || !tempDir.isDirectory()) {
            Logger.log("Couldn't create temp capture dir");
            return;
        }

        File tempFile = new File(tempDir, filename);
        // If the write fails, an error is shown on the main thread and the import is skipped.
        if (!FileUtils.tryWriteFile(tempFile, data)) {
            AppExecutors.runOnMain(ShowCameraErrorTask.create(this));
            return;
        }

        ImportFileTask task = new ImportFileTask(manifest.manifestId(), folderRecord.id(), tempFile, true);
        try {
            task.importFile();
        } catch (IOException e) {
            // An IOException from the import posts the capture error to the main thread.
            AppExecutors.runOnMain(ShowCaptureErrorTask.create(this));
        }
    }

    void showCameraError() {
        view.showMessage(R.string.capture_error);
    }

    void showCaptureError() {
        view.showMessage(R.string.capture_error);
    }
}
