/*
 * Reads the property on each access from owner.getArgument(key, defaultValue), unchecked-cast to
 * T.
 */
package unnamed

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ExtraWithDefaultDelegate<T>(private val owner: BaseLockActivity, private val key: String, private val defaultValue: T) : ReadOnlyProperty<BaseLockActivity, T> {
  /**
   * Uses the constructor's owner; thisRef is ignored.
   */
  override fun getValue(thisRef: BaseLockActivity, property: KProperty<*>): T {
    @Suppress("UNCHECKED_CAST")
    return owner.getArgument(key, defaultValue) as T
  }

}
