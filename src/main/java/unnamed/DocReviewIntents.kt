/*
 * Builds the intent that starts DocReviewActivity. The type, album id and name go in as extras
 * under keys read from that activity's constants.
 */
package unnamed

import com.galtetor.app.R
import android.content.Context
import android.content.Intent
import com.galtetor.app.docs.DocReviewActivity

/**
 * @see DocReviewActivity
 */
class DocReviewIntents {
    val idKey: String
        get() = DocReviewActivity.RECORD_ID_KEY

    val nameKey: String
        get() = DocReviewActivity.AUTHORED_NAME

    val typeKey: String
        get() = DocReviewActivity.AUTHORED_TYPE

    val albumIdKey: String
        get() = DocReviewActivity.AUTHORED_ALBUM_ID

    fun newIntent(context: Context, type: String, albumId: String, name: String? = null): Intent {
        return Intent(context, DocReviewActivity::class.java).apply {
            putExtra(typeKey, type)
            putExtra(albumIdKey, albumId)
            // A null name falls back to the doc_authoring string resource, so the name extra is
            // always present.
            putExtra(nameKey, name ?: context.getString(R.string.doc_authoring))
        }
    }
}
