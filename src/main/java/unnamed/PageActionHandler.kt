/*
 * Reacts to page taps and delete requests from the review page list. A tap opens cropping for that
 * page, and a delete asks for confirmation before the presenter removes it.
 */
package unnamed

import com.galtetor.app.R

import android.content.DialogInterface
import com.galtetor.app.docs.DocPageCropActivity
import com.galtetor.app.docs.DocReviewActivity

class PageActionHandler(val activity: DocReviewActivity) : PageListener {

    override fun onPageSelected(page: Page3) {
        val index = PageRegistry.indexOfPage(page.file)
        // indexOfPage returns -1 for a file that is not registered, and in that case no crop
        // screen opens.
        if (index != -1) {
            val intent = DocPageCropIntents.createIntent(activity, index, false)
            activity.launchActivity(intent)
        }
    }

    override fun onPageDeleted(page: Page3) {
        val dialog = DialogUtils.showConfirmDialog(activity, R.string.doc_review_delete_title, R.string.doc_review_delete_confirmation)
        // If no dialog comes back, no delete handler is attached.
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DeleteConfirmClickListener(this, page, dialog))
        }
    }
}
