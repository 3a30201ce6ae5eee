/*
 * Runnable posted to the main thread by onShutterFired; it re-enables the shutter button and shows
 * the shutter effect through the presenter.
 */
package unnamed;

final class EnableCaptureTask implements Runnable {
    private final CameraPresenter presenter;

    private EnableCaptureTask(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(CameraPresenter presenter) {
        return new EnableCaptureTask(presenter);
    }

    @Override
    public void run() {
        presenter.enableCapture();
    }
}
