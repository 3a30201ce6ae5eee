package unnamed;

import android.hardware.Camera;

/**
 * Interface used to communicate with the camera UI.
 */
public interface CameraView {
    /**
     * Update the camera UI with the given camera. This should be called on the main thread after the
     * associated {@link Camera} has been opened and initialized.
     */
    void setCamera(Camera camera);

    /**
     * Display the given message resource to the user.
     */
    void showMessage(int resource);

    /**
     * Indicates whether the camera view should be able to swap to "selfie" mode.
     */
    void setSwapEnabled(boolean enabled);

    /**
     * Indicates whether the camera view should be able to toggle the flash.
     */
    void setFlashEnabled(boolean enabled);

    /**
     * Shows whether the flash is on.
     */
    void setFlashOn(boolean enabled);

    /**
     * Indicates whether the camera view should be able to zoom.
     */
    void setZoomEnabled(boolean enabled);

    /**
     * Indicates whether the user is able to take a picture.
     */
    void setShutterEnabled(boolean enabled);

    /**
     * Show the shutter effect for a captured picture.
     */
    void showShutter();
}
