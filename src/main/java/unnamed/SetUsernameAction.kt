package unnamed

import rx.functions.Action1

/**
 * [Action1] that sets username to a [UserRecord]
 */
class SetUsernameAction<T>(private val username: String) : Action1<T> {
    /**
     * Throws ClassCastException when the argument is not a UserRecord.
     */
    override fun call(userRecord: T) {
        val record = (userRecord as UserRecord)
        record.setUsername(username)
    }
}
