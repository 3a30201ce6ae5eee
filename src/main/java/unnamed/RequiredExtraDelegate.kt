/*
 * Reads the property on each access from the constructor's owner via getArgument(key),
 * unchecked-cast to T; thisRef is unused.
 */
package unnamed

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RequiredExtraDelegate<T>(private val owner: BaseLockActivity, private val key: String) : ReadOnlyProperty<BaseLockActivity, T> {
  override fun getValue(thisRef: BaseLockActivity, property: KProperty<*>): T {
    @Suppress("UNCHECKED_CAST")
    return owner.getArgument(key) as T
  }

}
