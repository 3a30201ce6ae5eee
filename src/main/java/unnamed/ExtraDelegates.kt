/*
 * Build read-only property delegates fetching a keyed value from an ArgumentsHolder or a
 * BaseLockActivity; one variant passes a default to getArgument.
 */
package unnamed

import kotlin.properties.ReadOnlyProperty

fun <T> ArgumentsHolder.argumentDelegate(key: String): ReadOnlyProperty<Any, T> = ArgumentDelegate(this, key)

fun <T> BaseLockActivity.requiredExtraDelegate(key: String): ReadOnlyProperty<BaseLockActivity, T> = RequiredExtraDelegate(this, key)

fun <T> BaseLockActivity.extraWithDefaultDelegate(key: String, defaultValue: T): ReadOnlyProperty<BaseLockActivity, T> = ExtraWithDefaultDelegate(this, key, defaultValue)
