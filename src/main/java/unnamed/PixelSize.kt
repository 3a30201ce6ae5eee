/*
 * Width and height pair with value equality; hashCode is 31 times width plus height, so 640x480
 * hashes to 20320.
 */
package unnamed

class PixelSize(val width: Int,
                val height: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PixelSize) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

}
