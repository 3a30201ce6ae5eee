/*
 * Camera shutter callback that tells the presenter the shutter fired, which re-enables capture on
 * the main thread.
 */
package unnamed;

import android.hardware.Camera;

final class ShutterListener implements Camera.ShutterCallback {
    private final CameraPresenter presenter;

    private ShutterListener(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Camera.ShutterCallback create(CameraPresenter presenter) {
        return new ShutterListener(presenter);
    }

    @Override
    public void onShutter() {
        presenter.onShutterFired();
    }
}
