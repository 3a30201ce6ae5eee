/*
 * Four corners in top-left, top-right, bottom-right, bottom-left order, with long-name aliases,
 * uniform scaling and conversion to image-relative fractions.
 */
package unnamed

import org.opencv.core.Point

data class Quadrilateral(val tl: Point, val tr: Point, val br: Point, val bl: Point) {

    val topLeft: Point get() = tl

    val topRight: Point get() = tr

    val bottomRight: Point get() = br

    val bottomLeft: Point get() = bl

    /**
     * Scales every corner about the origin.
     */
    fun scale(factor: Double): Quadrilateral {
        return Quadrilateral(tl.scale(factor), tr.scale(factor), br.scale(factor), bl.scale(factor))
    }

    fun normalize(width: Int, height: Int): NormalizedQuadrilateral {
        return NormalizedQuadrilateral.normalize(this, width, height)
    }
}
