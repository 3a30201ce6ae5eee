/*
 * Imports a captured photo into the presenter's album once the media manifest has loaded. If the
 * album has no record, the capture is only logged and skipped. An import IOException shows a
 * generic error on the main thread.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest
import com.getkeepsafe.manifests.ManifestRecord
import java.io.File
import java.io.IOException
import rx.functions.Action1
import timber.log.Timber

internal class ManifestCallback constructor(val presenter: DocCameraPresenter, private val file: File) : Action1<MediaManifest> {
  override fun call(manifest: MediaManifest) {
    val record = manifest.getRecord<ManifestRecord>(presenter.album)
    if (record == null) {
      Timber.d("Folder record for capture is unavailable")
      return
    }
    val importer = ImportFileTask(manifest.manifestId(), record.id(), file, true)
    try {
      importer.importFile()
    } catch (e: IOException) {
      AppExecutors.runOnMain(ToastErrorRunnable(this))
    }
  }
}
