// Stand-in for KotterKnife's bindView (not served): a view property looked up by id on first use.
package butterknife

import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    Lazy { holder, _ -> holder.itemView.findViewById<V>(id) }

/**
 * Searches only the dialog and throws on a null one; KotterKnife falls back to the fragment's
 * view.
 */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    Lazy { fragment, _ -> fragment.dialog!!.findViewById<V>(id) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    Lazy { fragment, _ -> fragment.view!!.findViewById<V>(id) }

private class Lazy<T, V : View>(private val find: (T, KProperty<*>) -> V?) : ReadOnlyProperty<T, V> {
    private var value: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V =
        value ?: (find(thisRef, property) ?: throw IllegalStateException("View for '${property.name}' not found."))
            .also { value = it }
}
