/*
 * Runnable posted to the main thread when the temporary capture file can't be written; it makes
 * the presenter show the capture error message.
 */
package unnamed;

final class ShowCameraErrorTask implements Runnable {
    private final CameraPresenter presenter;

    private ShowCameraErrorTask(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(CameraPresenter presenter) {
        return new ShowCameraErrorTask(presenter);
    }

    @Override
    public void run() {
        presenter.showCameraError();
    }
}
