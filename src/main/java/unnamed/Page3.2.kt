package unnamed

import java.io.File

/**
 * An authored page loads its thumbnail from the file uncached.
 */
data class Page3(val file: File, val authored: Boolean) {
    override fun toString(): String = "Page(file=$file, authored=$authored)"
}
