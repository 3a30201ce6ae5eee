/*
 * Runs on the main thread after a save, clearing the saving flag and busy state and then calling
 * setEmpty(true).
 */
package unnamed

import rx.functions.Action1

internal class SaveCompleteHandler(internal val owner: DocumentEditor) : Action1<Any?> {

    override fun call(t: Any?) {
        owner.saving.set(false)
        owner.view?.setBusy(false)
        owner.view?.setEmpty(true)
    }

}
