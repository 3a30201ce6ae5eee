/*
 * Adapter row that shows one title string resource.
 */
package unnamed

import com.galtetor.app.R
import android.support.annotation.StringRes
import android.view.View
import android.widget.TextView

class TitleAdapterItem(@StringRes private var titleRes: Int)
    : LayoutItem(R.layout.title_item) {

    override fun bindView(view: View, position: Int) {
        view.findViewById<TextView>(R.id.title)!!.setText(titleRes)
    }
}
