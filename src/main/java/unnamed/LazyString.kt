/*
 * Runs the initializer on the first read of string or toString, then reuses the cached result.
 */
package unnamed

class LazyString(private val initializer: () -> String) {
    val string: String by lazy(initializer)

    override fun toString() = string
}
