/*
 * Holds reusable OpenCV buffers that the detector functions write into instead of allocating new
 * ones; contours2f has three slots, one for each of the up to three largest contours.
 */
package unnamed

import org.opencv.core.Mat
import org.opencv.core.MatOfDouble
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f

data class MatCache(
    val mask: Mat = Mat(),
    val thumbnail: Mat = Mat(),
    val hierarchy: Mat = Mat(),
    val quad1: MatOfPoint2f = MatOfPoint2f(),
    val quad2: MatOfPoint2f = MatOfPoint2f(),
    val quad3: MatOfPoint = MatOfPoint(),
    val mean: MatOfDouble = MatOfDouble(),
    val stddev: MatOfDouble = MatOfDouble(),
    val contours2f: List<MatOfPoint2f> = mutableListOf(
        MatOfPoint2f(),
        MatOfPoint2f(),
        MatOfPoint2f()
    )
)
