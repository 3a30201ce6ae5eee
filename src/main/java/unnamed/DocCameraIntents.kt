/*
 * Builds the Intent that opens DocCameraActivity, storing the album id and the mode under the
 * activity's own extra keys.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.docs.DocCameraActivity

class DocCameraIntents {

    fun getAlbumKey(): String = DocCameraActivity.albumIdExtra

    fun getModeKey(): String = DocCameraActivity.cameraModeExtra

    /**
     * By default the camera opens on the main folder in photo mode.
     */
    fun intent(context: Context, albumId: String = FolderType.MAIN.id, mode: DocType = DocType.PHOTO)
            = Intent(context, DocCameraActivity::class.java).apply {
        putExtra(getAlbumKey(), albumId)
        // The mode is stored as its enum name string rather than as the enum.
        putExtra(getModeKey(), mode.name)
    }

}
