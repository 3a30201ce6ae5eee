/*
 * Rx Func1 that maps a UserRecord to its id string.
 */
package unnamed

import rx.functions.Func1

internal object ManifestIdMapper : Func1<UserRecord, String> {
    override fun call(record: UserRecord) = extractId(record)

    fun extractId(record: UserRecord) = record.id()
}
