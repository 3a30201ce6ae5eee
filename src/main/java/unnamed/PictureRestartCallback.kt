/*
 * Forwards the taken picture to the wrapped callback, then restarts the camera preview, which
 * takePicture stops.
 */
package unnamed

import android.hardware.Camera

internal class PictureRestartCallback(internal val owner: AutoFocusShutter) : Camera.PictureCallback {

    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        owner.pictureCallback.onPictureTaken(data, camera)
        owner.owner.camera!!.startPreview()
    }

}
