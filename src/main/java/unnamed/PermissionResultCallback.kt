/*
 * Starts the camera once permission is granted, with CameraReadyCallback checking the outcome. On
 * denial it shows the permission snackbar on the presenter's activity.
 */
package unnamed

import rx.functions.Action1

internal class PermissionResultCallback(val presenter: DocCameraPresenter) : Action1<PermissionResult> {
    override fun call(result: PermissionResult) {
        if (result.isGranted()) {
            presenter.cameraController.startWithListener(CameraReadyCallback(this))
        } else {
            presenter.permissionHelper.showPermissionSnackbar(presenter.activity)
        }
    }
}
