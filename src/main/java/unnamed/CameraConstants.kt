/*
 * Shared codes, where requestCode tags the review activity that is launched for a result.
 */
package unnamed

object CameraConstants {
    var requestCode = 291
        private set
    var resultCode = 1
        private set
    val defaultCode = 0
}
