/*
 * Reads the property by fetching key from the owner's arguments on each access, unchecked-cast to
 * T.
 */
package unnamed

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentDelegate<T>(private val owner: ArgumentsHolder, private val key: String) : ReadOnlyProperty<Any, T> {
  override fun getValue(thisRef: Any, property: KProperty<*>): T {
    @Suppress("UNCHECKED_CAST")
    return owner.getArgument(key) as T
  }

}
