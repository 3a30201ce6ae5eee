/*
 * Callable that runs document creation inside the manifest's performUpdates, passing the code
 * 10029 unchanged.
 */
package unnamed

import java.util.concurrent.Callable

internal class SaveDocumentTask(internal val owner: DocumentEditor) : Callable<Unit> {

    override fun call() = save()

    private fun save() {
        owner.manifest.performUpdates(10029, CreateDocumentRunnable(this))
    }

}
