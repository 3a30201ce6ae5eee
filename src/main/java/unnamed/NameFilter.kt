/*
 * Rx predicate that matches document records whose name equals the given name, ignoring case.
 */
package unnamed

import rx.functions.Func1

internal class NameFilter(internal val name: String) : rx.functions.Func1<DocumentRecord, Boolean> {

    override fun call(t: DocumentRecord) = t.name().equals(name, true)

}
