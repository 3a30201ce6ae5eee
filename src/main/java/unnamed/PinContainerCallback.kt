/*
 * Passes a created PIN to the fragment's listener if one is set, ignores mismatches, and turns
 * cancellation into a back press.
 */
package unnamed

class PinContainerCallback(private val fragment: PinEntryFragment) : PinCreateCallback {
    override fun onPinCreated(entry: String) {
        val listener = fragment.listener
        listener?.onPinEntered(entry)
    }

    override fun onPinMismatch(entry: String) {
    }

    override fun onCancelled() {
        fragment.activity.onBackPressed()
    }
}
