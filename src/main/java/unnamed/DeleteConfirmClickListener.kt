package unnamed

import android.view.View

internal class DeleteConfirmClickListener(private val owner: PageActionHandler, private val page: Page3, private val dialog: ConfirmDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Delete runs first; the dialog always closes afterwards.
        owner.activity.presenter.deletePage(page)
        dialog.dismiss()
    }
}
