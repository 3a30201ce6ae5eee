/*
 * Page entry in the capture registry: the image file, its detected quad, which is null until
 * detection succeeds, and the rotation used by the crop transform.
 */
package unnamed

import java.io.File

class Page2(
    val file: File,
    var quad: NormalizedQuadrilateral?,
    var rotation: Int = 0
) {

    /**
     * Equality and hash cover all three fields, including the mutable quad and rotation, so a
     * page's hash changes when detection fills its quad.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page2) return false

        if (file != other.file) return false
        if (quad != other.quad) return false
        if (rotation != other.rotation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + (quad?.hashCode() ?: 0)
        result = 31 * result + rotation
        return result
    }

    override fun toString(): String {
        return "Page(file=$file, quad=$quad, rotation=$rotation)"
    }

}
