package unnamed

import java.net.UnknownHostException

object ErrorLogger: htv<Throwable> {
    override fun call(e: Throwable) {
        logError(e)
    }

    fun logError(e: Throwable) {
        // Unknown-host errors, as from having no network, are not logged.
        if (e !is UnknownHostException) {
            ihv.e(e, "%s", bsy(VaultListErrorMessage))
        }
    }
}
