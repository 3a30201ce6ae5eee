/*
 * Adapts the CameraReadyListener interface to CameraPresenter: each camera-ready event goes to
 * presenter.onCameraReady with the same Camera.
 */
package unnamed;

import android.hardware.Camera;

final class CameraReadyListener2 implements CameraReadyListener {
    private final CameraPresenter presenter;

    private CameraReadyListener2(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static CameraReadyListener create(CameraPresenter presenter) {
        return new CameraReadyListener2(presenter);
    }

    @Override
    public void onCameraReady(Camera camera) {
        presenter.onCameraReady(camera);
    }
}
