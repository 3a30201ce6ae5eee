package unnamed

import org.opencv.imgproc.Imgproc

// Orders contours by area, largest first
class ContourAreaComparator : Comparator<hqe>  {
    /**
     * c2 is compared before c1, which gives descending area.
     */
    override fun compare(c1: hqe?, c2: hqe?): Int {
        return (Imgproc.a(c2) compareTo Imgproc.a(c1))
    }
}
