/*
 * Corners stored as fractions of an image's width and height, so the shape can be rescaled to any
 * image size.
 */
package unnamed

import org.opencv.core.Point

data class NormalizedQuadrilateral(
    val tl: Point,
    val tr: Point,
    val br: Point,
    val bl: Point
) {
    /**
     * A corner at 0.5, 0.25 with scaleX 1000 and scaleY 800 becomes 500, 200.
     */
    fun toScaledQuadrilateral(scaleX: Int, scaleY: Int): Quadrilateral {
        return Quadrilateral(
            Point(this.tl.x * scaleX, this.tl.y * scaleY),
            Point(this.tr.x * scaleX, this.tr.y * scaleY),
            Point(this.br.x * scaleX, this.br.y * scaleY),
            Point(this.bl.x * scaleX, this.bl.y * scaleY)
        )
    }

    companion object {

        /**
         * Divides each x by width and each y by height.
         */
        fun normalize(q: Quadrilateral, width: Int, height: Int): NormalizedQuadrilateral {
            return NormalizedQuadrilateral(
                Point(q.tl.x / width, q.tl.y / height),
                Point(q.tr.x / width, q.tr.y / height),
                Point(q.br.x / width, q.br.y / height),
                Point(q.bl.x / width, q.bl.y / height)
            )
        }
    }
}
