package unnamed

/**
 * A log argument whose text is built only when the message is formatted.
 */
class LazyMessage(private val message: () -> String) {
    override fun toString(): String = message()
}
