package unnamed

data class NormalizedQuadrilateral(
    val tl: hqg,
    val tr: hqg,
    val br: hqg,
    val bl: hqg
) {
    /**
     * Reverses normalize when given the same width and height, up to rounding.
     */
    fun toScaledQuadrilateral(scaleX: Int, scaleY: Int): Quadrilateral {
        return Quadrilateral(
            hqg(this.tl.a * scaleX, this.tl.b * scaleY),
            hqg(this.tr.a * scaleX, this.tr.b * scaleY),
            hqg(this.br.a * scaleX, this.br.b * scaleY),
            hqg(this.bl.a * scaleX, this.bl.b * scaleY)
        )
    }

    companion object {

        /**
         * A zero width or height gives infinite or NaN coordinates; x 540 over width 1080 gives
         * 0.5.
         */
        fun normalize(q: Quadrilateral, width: Int, height: Int): NormalizedQuadrilateral {
            return NormalizedQuadrilateral(
                hqg(q.tl.a / width, q.tl.b / height),
                hqg(q.tr.a / width, q.tr.b / height),
                hqg(q.br.a / width, q.br.b / height),
                hqg(q.bl.a / width, q.bl.b / height)
            )
        }
    }
}
