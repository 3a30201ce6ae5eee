/*
 * Runnable posted to the main thread when importing the capture fails; it makes the presenter show
 * the capture error message.
 */
package unnamed;

final class ShowCaptureErrorTask implements Runnable {
    private final CameraPresenter presenter;

    private ShowCaptureErrorTask(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(CameraPresenter presenter) {
        return new ShowCaptureErrorTask(presenter);
    }

    @Override
    public void run() {
        presenter.showCaptureError();
    }
}
