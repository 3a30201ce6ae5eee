/*
 * The caller chooses T at each call, and each implementer decides how keys map to values.
 */
package unnamed

/**
 * A screen whose launch arguments can be read by key: BaseLockActivity and ArgumentsFragment.
 */
interface ArgumentsHolder {
    fun <T> getArgument(key: String): T
}
