/*
 * Forwards a delete tap on a page to the adapter's listener, and does nothing when no listener is
 * set.
 */
package unnamed

import android.content.Context
import android.view.View

internal class DeletePageClickListener(private val owner: PageAdapter, private val context: Context, private val page: Page3) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.listener?.onPageDeleted(page)
    }
}
