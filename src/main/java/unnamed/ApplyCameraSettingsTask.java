/*
 * Runnable that calls CameraPresenter.applyCameraSettings; onCameraReady posts it to the main
 * thread so the view is updated there.
 */
package unnamed;

final class ApplyCameraSettingsTask implements Runnable {
    private final CameraPresenter presenter;

    private ApplyCameraSettingsTask(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(CameraPresenter presenter) {
        return new ApplyCameraSettingsTask(presenter);
    }

    @Override
    public void run() {
        presenter.applyCameraSettings();
    }
}
