/*
 * Builds the intent that opens the crop activity for one page. It stores the page index and an
 * encrypted flag under the activity's own extra keys, so both sides read the same names.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.docs.DocPageCropActivity

object DocPageCropIntents {

  fun getPageIndexExtra(): String {
    return DocPageCropActivity.PAGE_INDEX_KEY
  }

  fun getEncryptedExtra(): String {
    return DocPageCropActivity.ENCRYPTED_KEY
  }

  fun createIntent(context: Context, pageIndex: Int, encrypted: Boolean): Intent {
    val intent = Intent(context, DocPageCropActivity::class.java)
    intent.putExtra(getPageIndexExtra(), pageIndex)
    intent.putExtra(getEncryptedExtra(), encrypted)

    return intent
  }
}
