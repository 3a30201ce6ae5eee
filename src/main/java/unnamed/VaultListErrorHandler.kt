/*
 * Singleton RxJava error callback. It only logs the throwable with a fixed message and throws
 * nothing back.
 */
package unnamed

import rx.functions.Action1

/**
 * Logs a failed fetch of the vault list; the drawer keeps the vaults it had.
 */
object VaultListErrorHandler : Action1<Throwable> {
    override fun call(error: Throwable) {
        Logger.e(error, "Couldn't fetch the vault list")
    }
}
