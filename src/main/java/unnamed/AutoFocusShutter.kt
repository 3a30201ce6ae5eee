/*
 * Takes a picture as soon as autofocus finishes, whether or not focus succeeded, and wraps the
 * picture callback so the preview restarts afterwards.
 */
package unnamed

import android.hardware.Camera

internal class AutoFocusShutter(internal val owner: CameraController, internal val shutterCallback: Camera.ShutterCallback?, internal val pictureCallback: Camera.PictureCallback) : Camera.AutoFocusCallback {

    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        // The raw-image callback slot is passed as null.
        owner.camera!!.takePicture(shutterCallback, null, PictureRestartCallback(this))
    }

}
