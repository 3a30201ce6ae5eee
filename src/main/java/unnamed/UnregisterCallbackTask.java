/*
 * Runnable that makes the presenter switch to another camera with its shared callback;
 * updateSwapControl runs it on a worker thread.
 */
package unnamed;

final class UnregisterCallbackTask implements Runnable {
    private final CameraPresenter presenter;

    private UnregisterCallbackTask(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(CameraPresenter presenter) {
        return new UnregisterCallbackTask(presenter);
    }

    @Override
    public void run() {
        presenter.unregisterCameraCallback();
    }
}
