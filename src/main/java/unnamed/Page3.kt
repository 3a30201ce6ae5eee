package unnamed

import java.io.File

/**
 * Page entry handed to the view: the file plus the authored flag. An authored page loads its
 * thumbnail from the file uncached.
 */
data class Page3(val file: File, val authored: Boolean) {
    override fun toString(): String = "Page(file=$file, authored=$authored)"
}
