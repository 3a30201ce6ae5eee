/*
 * Presents one manifest file record for review. Attaching a view shows the record's name and one
 * page per blob. Rename keeps a pending name, and save applies blob removals and that name in a
 * single manifest update. The record and blob list are each loaded once and then reused.
 */
package unnamed

import com.galtetor.app.App
import com.galtetor.core.manifests.storage.media.MediaManifest

class DocReviewPresenterImpl(private val docId: String, private val manifest: MediaManifest = App.getManifestRepo().mediaManifest().awaitSingle()) : DocReviewPresenter() {
    /**
     * Throws IllegalStateException when the manifest has no FileRecord for docId. Because name
     * below reads the record during construction, that failure happens when the presenter is
     * created.
     */
    private val recordLazy = lazy { manifest.getRecord(docId) as FileRecord? ?: throw IllegalStateException("No record found for id $docId") }
    private val blobsLazy = lazy { loadRecord().blobRecords().awaitList() }

    /**
     * Holds indexes into the blob list, and save removes the blob at each stored index.
     */
    private val selected = hashSetOf<Int>()
    private var name = loadRecord().name()

    override fun attachView(view: DocReviewView) {
        super.attachView(view)
        val rec = loadRecord()
        view.showName(rec.name())
        view.showPages(loadBlobs().map { Page3(it.viewableMedia().fileFor(MediaVariant.ORIGINAL), false) })
    }

    /**
     * Always returns true, and the new name is only held in memory until save writes it.
     */
    override fun rename(name: String) = true.also { this.name = name; view?.showName(name) }
    override fun deletePage(page: Page3) {}

    override fun save() {
        manifest.performUpdates(10029) {
            selected.forEach { i ->
                manifest.removeRecord(loadBlobs()[i])
            }
            if (name != loadRecord().name()) {
                loadRecord().setName(name)
            }
        }
    }

    private fun loadRecord() = recordLazy.value
    private fun loadBlobs() = blobsLazy.value
}
