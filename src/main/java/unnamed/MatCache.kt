package unnamed

import org.opencv.core.Mat

/**
 * contours2f needs at least three entries, because indexes 0 to 2 are used.
 */
data class MatCache(
    val mask: Mat = Mat(),
    val thumbnail: Mat = Mat(),
    val hierarchy: Mat = Mat(),
    val quad1: hqf = hqf(),
    val quad2: hqf = hqf(),
    val quad3: hqe = hqe(),
    val mean: hqd = hqd(),
    val stddev: hqd = hqd(),
    val contours2f: List<hqf> = mutableListOf(
        hqf(),
        hqf(),
        hqf()
    )
)
