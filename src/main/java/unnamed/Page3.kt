package unnamed

import java.io.File

/**
 * Page entry handed to the view: the file plus the authored flag.
 */
class Page3(val file: File,
            val authored: Boolean)
