/*
 * Receives the PIN once the user has finished entering it.
 */
package unnamed

interface PinListener {
    fun onPinEntered(entry: String)
}
