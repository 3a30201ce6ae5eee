/*
 * Adapter row that inflates a spacer layout and binds nothing.
 */
package unnamed

import com.galtetor.app.R
import android.view.View

class SpacerAdapterItem : LayoutItem(R.layout.spacer_item) {
    override fun bindView(view: View, position: Int) {}
}
