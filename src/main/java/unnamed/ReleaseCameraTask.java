/*
 * Runnable that stops the camera controller; onHide runs it on a worker thread.
 */
package unnamed;

final class ReleaseCameraTask implements Runnable {
    private final CameraController camera;

    private ReleaseCameraTask(CameraController camera) {
        this.camera = camera;
    }

    public static Runnable create(CameraController camera) {
        return new ReleaseCameraTask(camera);
    }

    @Override
    public void run() {
        camera.stop();
    }
}
