package unnamed

/**
 * The order tl, tr, br, bl is what perspectiveTransform and quadrilateralFrom expect.
 */
data class Quadrilateral(val tl: hqg, val tr: hqg, val br: hqg, val bl: hqg) {

    val topLeft: hqg get() = tl

    val topRight: hqg get() = tr

    val bottomRight: hqg get() = br

    val bottomLeft: hqg get() = bl

    /**
     * Scales both coordinates of every corner, as when thumbnail corners are mapped back to full
     * size.
     */
    fun scale(factor: Double): Quadrilateral {
        return Quadrilateral(tl.scale(factor), tr.scale(factor), br.scale(factor), bl.scale(factor))
    }

    fun normalize(width: Int, height: Int): NormalizedQuadrilateral {
        return NormalizedQuadrilateral.normalize(this, width, height)
    }
}
