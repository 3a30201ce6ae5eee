package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.R
import com.galtetor.app.docs.DocReviewActivity

/**
 * @see DocReviewActivity
 */
class DocReviewIntents private constructor() {
    /**
     * Extra keys come from DocReviewActivity, so sender and reader always agree.
     */
    val idKey: String
        get() = DocReviewActivity.getRecordIdKey()

    val nameKey: String
        get() = DocReviewActivity.getAuthoredNameKey()

    val typeKey: String
        get() = DocReviewActivity.getAuthoredTypeKey()

    val albumIdKey: String
        get() = DocReviewActivity.getAuthoredAlbumIdKey()

    fun newIntent(context: Context, type: String, albumId: String, name: String? = null): Intent {
        return Intent(context, DocReviewActivity::class.java).apply {
            putExtra(typeKey, type)
            putExtra(albumIdKey, albumId)
            // A null name falls back to the doc_authoring string, so the name extra is always set.
            putExtra(nameKey, name ?: getString(context, R.string.doc_authoring))
        }
    }
}
