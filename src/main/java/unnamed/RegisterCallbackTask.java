/*
 * Runnable that starts the camera with the presenter's shared ready callback; the presenter runs
 * it on a worker thread through AppExecutors.
 */
package unnamed;

final class RegisterCallbackTask implements Runnable {
    private final CameraPresenter presenter;

    private RegisterCallbackTask(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(CameraPresenter presenter) {
        return new RegisterCallbackTask(presenter);
    }

    @Override
    public void run() {
        presenter.registerCameraCallback();
    }
}
