/*
 * Callable run on io that fills in missing quads for registered pages. Pages that already have a
 * quad are skipped; a failure is logged and leaves quad null, so the next run tries that page
 * again.
 */
package unnamed

import java.util.concurrent.Callable

internal class QuadDetectionTask(internal val owner: DocumentEditor) : Callable<Unit> {

    override fun call() = detectQuads()

    private fun detectQuads() {
        for (page in PageRegistry.pages) {
            if (page.quad == null) {
                page.quad = owner.decodeQuad(page.file)

                if (page.quad == null) {
                    Logger.log("Quad detection failed! for ${page.file.absolutePath}")
                }
            }
        }
    }

}
