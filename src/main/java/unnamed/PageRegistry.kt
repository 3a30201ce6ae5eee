/*
 * Process-wide list of captured pages, an ArrayList with no locking, used from io tasks and from
 * the main thread.
 */
package unnamed

import java.io.File

object PageRegistry {

    val pages = ArrayList<Page2>()

    /**
     * Compares absolute paths and returns the first matching index, or -1.
     */
    fun indexOfPage(file: File): Int {
        pages.forEachIndexed { i, page ->
            if (page.file.absolutePath == file.absolutePath) {
                return i
            }
        }

        return -1
    }

    fun clearAll() {
        // Each page file is deleted before the list is emptied.
        pages.forEach { page -> page.file.delete() }
        pages.clear()
    }

    fun removeMissing() {
        // Drops entries whose file no longer exists, using the iterator's remove so the list can
        // change during the walk.
        pages.listIterator().run {
            while (hasNext()) {
                val next = next()
                if (!next.file.exists()) {
                    remove()
                }
            }
        }
    }

}
