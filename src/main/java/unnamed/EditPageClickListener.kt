/*
 * Forwards a tap on a page to the adapter listener's onPageSelected, if a listener is set.
 */
package unnamed

import android.view.View

internal class EditPageClickListener(private val owner: PageAdapter, private val page: Page3) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.listener?.onPageSelected(page)
    }
}
