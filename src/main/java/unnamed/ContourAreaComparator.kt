package unnamed

import org.opencv.imgproc.Imgproc
import org.opencv.core.MatOfPoint

// Orders contours by area, largest first
class ContourAreaComparator : Comparator<MatOfPoint>  {
    /**
     * c2 is compared before c1, which gives descending area.
     */
    override fun compare(c1: MatOfPoint?, c2: MatOfPoint?): Int {
        return (Imgproc.contourArea(c2) compareTo Imgproc.contourArea(c1))
    }
}
