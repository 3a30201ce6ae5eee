package unnamed

import org.opencv.core.Point

data class NormalizedQuadrilateral(
    val tl: Point,
    val tr: Point,
    val br: Point,
    val bl: Point
) {
    /**
     * Reverses normalize when given the same width and height, up to rounding.
     */
    fun toScaledQuadrilateral(scaleX: Int, scaleY: Int): Quadrilateral {
        return Quadrilateral(
            Point(this.tl.a * scaleX, this.tl.b * scaleY),
            Point(this.tr.a * scaleX, this.tr.b * scaleY),
            Point(this.br.a * scaleX, this.br.b * scaleY),
            Point(this.bl.a * scaleX, this.bl.b * scaleY)
        )
    }

    companion object {

        /**
         * A zero width or height gives infinite or NaN coordinates; x 540 over width 1080 gives
         * 0.5.
         */
        fun normalize(q: Quadrilateral, width: Int, height: Int): NormalizedQuadrilateral {
            return NormalizedQuadrilateral(
                Point(q.tl.a / width, q.tl.b / height),
                Point(q.tr.a / width, q.tr.b / height),
                Point(q.br.a / width, q.br.b / height),
                Point(q.bl.a / width, q.bl.b / height)
            )
        }
    }
}
