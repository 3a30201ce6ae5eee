/*
 * Maps a clicked row position to its feature and passes it to the adapter's current listener; it
 * does nothing when no listener is set.
 */
package unnamed

import android.view.View
import java.util.function.BiConsumer

class FeatureItemClickHandler(private val adapter: FeatureAdapter) : BiConsumer<View, Int> {

    override fun accept(view: View, position: Int) {
        adapter.listener?.apply { onFeatureClick(adapter.getItem(position)) }
    }
}
