/*
 * Builds a presenter that uses the camera activity as both view and lock activity and targets the
 * activity's album.
 */
package unnamed

import com.galtetor.app.docs.DocCameraActivity

class DocCameraPresenterFactory(private val activity: DocCameraActivity) : Function0<DocCameraPresenter> {
  override fun invoke(): DocCameraPresenter {
    return DocCameraPresenter(activity, activity, album = activity.albumId)
  }
}
