/*
 * Handles the positive button of the page delete dialog: it asks the review presenter to delete
 * the page, then dismisses the dialog.
 */
package unnamed

import android.support.v7.app.AlertDialog
import android.view.View

internal class DeleteConfirmClickListener(private val owner: PageActionHandler, private val page: Page3, private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.activity.presenter.deletePage(page)
        dialog.dismiss()
    }
}
