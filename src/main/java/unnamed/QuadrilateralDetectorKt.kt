/*
 * Finds a four-cornered outline in an image, overlays it, and warps the enclosed region to a
 * rectangle. findQuadrilateralEdge detects edges on a thumbnail at most 500 pixels long, keeps the
 * largest outer contours and returns the first that simplifies to four vertices, scaled back to
 * full size; drawEdgeQuadrilateral and perspectiveTransform take such a Quadrilateral. Every
 * buffer comes from an optional MatCache, so one cache reuses the same Mats across calls.
 */
package unnamed

import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.MatOfDouble
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size

/**
 * With a cache these helpers hand back its own Mats, shared by every caller; with null each call
 * allocates a new one.
 */
internal fun cachedMask(cache: MatCache?): Mat {
    return cache?.mask ?: Mat()
}

internal fun cachedThumbnail(cache: MatCache?): Mat {
    return cache?.thumbnail ?: Mat()
}

internal fun cachedHierarchy(cache: MatCache?): Mat {
    return cache?.hierarchy ?: Mat()
}

internal fun cachedQuad1(cache: MatCache?): MatOfPoint2f {
    return cache?.quad1 ?: MatOfPoint2f()
}

internal fun cachedQuad2(cache: MatCache?): MatOfPoint2f {
    return cache?.quad2 ?: MatOfPoint2f()
}

internal fun cachedQuad3(cache: MatCache?): MatOfPoint {
    return cache?.quad3 ?: MatOfPoint()
}

internal fun cachedMean(cache: MatCache?): MatOfDouble {
    return cache?.mean ?: MatOfDouble()
}

internal fun cachedStddev(cache: MatCache?): MatOfDouble {
    return cache?.stddev ?: MatOfDouble()
}

internal fun cachedContour2f(cache: MatCache?, i: Int): MatOfPoint2f {
    return cache?.contours2f?.get(i) ?: MatOfPoint2f()
}

/**
 * With edgeColor 0.6 an inside pixel of 100 stays 0.6*100 + 0.4*100 = 100, while an outside pixel
 * becomes 0.4*100 = 40.
 */
fun drawEdgeQuadrilateral(
    src: Mat,
    dst: Mat,
    edge: Quadrilateral,
    strokeWidth: Int = 12,
    lineColor: Scalar = Scalar(0.0, 185.0, 255.0),
    edgeColor: Double = 0.6,
    cache: MatCache? = null
) {
        val mask = cachedMask(cache)
        // Zeroing clears anything left in a reused cached mask.
        mask.create(src.size(), src.type())
        mask.setTo(Scalar(0.0))

        // Fill quadrilateral shape with white
        val quadrilateral = quadrilateralFrom(edge, cachedQuad3(cache))
        Imgproc.fillConvexPoly(mask, quadrilateral, Scalar(255.0, 255.0, 255.0))

        // Combine the mask with the source image
        Core.bitwise_and(mask, src, mask)

        // Draw the quadrilateral outline on the mask
        Imgproc.drawContours(
                mask,
                listOf(quadrilateral),
                0,
                lineColor,
                strokeWidth
        )

        // Blend the mask with the source image into dst
        Core.addWeighted(mask, edgeColor, src, (1 - edgeColor), .0, dst)
}

/**
 * Returns null when no contour exceeds 1000 square thumbnail pixels or none of the three largest
 * simplifies to four vertices.
 */
internal fun findQuadrilateralEdge(image: Mat, cache: MatCache? = null, isNightMode: Boolean = false): Quadrilateral? {
    // The larger of cols() and rows() becomes 500 in the thumbnail, e.g. 2000 and 1500 give scale 4.0
    // and a 500 by 375 thumbnail.
    val scale = maxOf(image.cols(), image.rows()) / 500.0

    // Downscaled copy, kept in the cache's thumbnail
    val thumbnail = cachedThumbnail(cache)
    Imgproc.resize(image, thumbnail, Size(image.cols() / scale, image.rows() / scale))

    thresholdByMeanStddev(thumbnail, thumbnail, cache, isNightMode)
    Imgproc.morphologyEx(thumbnail, thumbnail, 3, Imgproc.getStructuringElement(0, Size(7.0, 7.0), Point(1.0, 1.0)))

    // Outer contours only; the hierarchy goes to the cache
    val contours = ArrayList<MatOfPoint>()

    Imgproc.findContours(
            thumbnail,
            contours,
            cachedHierarchy(cache),
            0,
            3
    )

    // Area is in thumbnail pixels; contours failing the test are released here.
    val filted = contours.filter { contour ->
        if (Imgproc.contourArea(contour) > 1000) {
            true
        } else {
            contour.release()
            false
        }
    }

    if (filted.count() < 1) {
        return null
    }

    if (filted.count() > 1) {
        // Largest first, so find below returns the largest four-vertex candidate.
        Collections.sort(filted, ContourAreaComparator())
    }

    // Convert the three largest contours into the cached point lists
    return filted.subList(0, minOf(3, filted.size))
            .mapIndexed { i, contour ->
                cachedContour2f(cache, i).also { contour.convertTo(it, CvType.CV_32FC2) }
            }
            .also {
                // Released only after mapIndexed has copied each contour into its cached buffer.
                filted.forEach {
                    it.release()
                }
            }
            .also {
                it.forEach { mp2f ->
                    val perimeter = Imgproc.arcLength(mp2f, true)
                    // Tolerance is 2 percent of the closed perimeter, e.g. 32 pixels for 1600; the
                    // result overwrites mp2f.
                    Imgproc.approxPolyDP(mp2f, mp2f, perimeter * .02, true)
                }
            }.find {
                // Corners are then ordered and multiplied by scale, e.g. 100, 50 becomes 400, 200
                // at scale 4.0.
                it.total() == 4L
            }?.quadrilateral?.scale(scale)
}

internal fun perspectiveTransform(
        src: Mat,
        dst: Mat,
        points: Quadrilateral,
        cache: MatCache? = null
) {
    // Ordered 4 points
    val topLeft = points.topLeft
    val topRight = points.topRight
    val bottomRight = points.bottomRight
    val bottomLeft = points.bottomLeft

    // Estimated ideal point with width and height
    val width = maxOf(
            distance(topLeft, topRight),
            distance(bottomLeft, bottomRight)
    )
    // Each side takes the longer of its two opposite edges, e.g. 300 and 280 give 300.
    val height = maxOf(
            distance(topLeft, bottomLeft),
            distance(topRight, bottomRight)
    )

    // Source, kept in the cache's quad1
    val source = cachedQuad1(cache).also {
        it.fromArray(
                topLeft,
                topRight,
                bottomRight,
                bottomLeft
        )
    }

    // Destination, kept in the cache's quad2
    cachedQuad2(cache).also {
        // Same corner order as source, spanning 0 to width-1 and height-1 so the mapped region
        // fills Size(width, height).
        it.fromArray(
                Point(.0, .0),
                Point(width - 1, .0),
                Point(width - 1, height - 1),
                Point(.0, height - 1)
        )
    }.let {
        val perspectiveTransform = Imgproc.getPerspectiveTransform(source, it)
        Imgproc.warpPerspective(src, dst, perspectiveTransform, Size(width, height))
    }
}

/**
 * Night mode uses a 7 by 7 blur instead of 5 by 5 and twice the stddev spread for the Canny
 * thresholds.
 */
private fun thresholdByMeanStddev(
    src: Mat,
    dst: Mat,
    cache: MatCache?,
    isNightMode: Boolean
) {

    Imgproc.cvtColor(src, dst, 11)
    Imgproc.GaussianBlur(
        dst,
        dst,
        Size(
            if (isNightMode)  {
                7.0
            } else {
                5.0
            },
            if (isNightMode)  {
                7.0
            } else {
                5.0
            }
        ),
        0.0
    )
    val mean = cachedMean(cache)
    val stddev = cachedStddev(cache)
    // Only channel 0 is read below.
    Core.meanStdDev(dst, mean, stddev)

    val meanValue = mean.get(0, 0)[0]
    val stddevValue = stddev.get(0, 0)[0]
    // With mean 120 and stddev 40 the thresholds are 80 and 160 by day, 40 and 200 at night,
    // clamped to 0 to 255.
    val subtractFactor = if(isNightMode) 2.0 else 1.0
    val addFactor = if(isNightMode) 2.0 else 1.0

    // Thresholds spread around the mean by a multiple of the standard deviation
    Imgproc.Canny(
        dst,
        dst,
        max(0.0, meanValue - subtractFactor * stddevValue),
        min(255.0, meanValue + addFactor * stddevValue)
    )
}

// Orders the corners as top-left, top-right, bottom-right, bottom-left
private fun Array<Point>.orderCorners(): Quadrilateral {
    val points = this

    if (points.count() != 4) {
        throw IllegalArgumentException("Four points required")
    }

    // For 10,10, 100,12, 98,90, 8,88 the sums pick 10,10 and 98,90 and the differences pick 100,12
    // and 8,88.
    val topLeft = points.minBy { it.x + it.y }!!
    val topRight = points.maxBy { it.x - it.y }!!
    val bottomRight = points.maxBy { it.x + it.y }!!
    val bottomLeft = points.minBy { it.x - it.y }!!
    return Quadrilateral(topLeft, topRight, bottomRight, bottomLeft)
}

/**
 * orderCorners throws unless toArray() yields exactly four points.
 */
private val MatOfPoint2f.quadrilateral: Quadrilateral get() = this.toArray().orderCorners()

/**
 * Returns the same mat it filled, so drawing uses the cache's buffer.
 */
private fun quadrilateralFrom(points: Quadrilateral, mat: MatOfPoint): MatOfPoint {
    mat.fromArray(
        points.tl,
        points.tr,
        points.br,
        points.bl
    )
    return mat
}

private fun distance(p1: Point, p2: Point): Double {
    return sqrt((p1.x - p2.x).pow(2.0) + (p1.y - p2.y).pow(2.0))
}

/**
 * Used to map thumbnail coordinates back to full-image coordinates.
 */
fun Point.scale(factor: Double): Point {
    return Point(this.x * factor, this.y * factor)
}
