/*
 * Camera picture callback that passes the captured JPEG bytes and the camera straight to
 * CameraPresenter.onPictureTaken for saving.
 */
package unnamed;

import android.hardware.Camera;

final class PictureListener implements Camera.PictureCallback {
    private final CameraPresenter presenter;

    private PictureListener(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Camera.PictureCallback create(CameraPresenter presenter) {
        return new PictureListener(presenter);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        presenter.onPictureTaken(data, camera);
    }
}
