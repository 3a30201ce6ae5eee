/*
 * Runnable that takes a picture through the presenter; beginCapture submits it to a worker thread
 * after disabling the shutter.
 */
package unnamed;

final class TakePictureTask implements Runnable {
    private final CameraPresenter presenter;

    private TakePictureTask(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(CameraPresenter presenter) {
        return new TakePictureTask(presenter);
    }

    @Override
    public void run() {
        presenter.takePicture();
    }
}
