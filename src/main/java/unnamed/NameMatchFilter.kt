/*
 * Rx predicate that matches records whose name equals or starts with the editor's name, ignoring
 * case; the name is read on each call.
 */
package unnamed

import rx.functions.Func1

internal class NameMatchFilter(internal val owner: DocumentEditor) : rx.functions.Func1<DocumentRecord, Boolean> {

    override fun call(t: DocumentRecord) = t.name().equals(owner.name, true)|| t.name().startsWith(owner.name, true)

}
