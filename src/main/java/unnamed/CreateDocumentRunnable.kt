/*
 * Builds one document record from every registered page: each page is cropped and imported as a
 * blob, the record is named, placed in the album and added to the manifest, and the page files are
 * deleted.
 */
package unnamed

internal class CreateDocumentRunnable(internal val saveTask: SaveDocumentTask) : Runnable {

    override fun run() {
        // Cropping must come first, because cropPage overwrites the page file that importFile then
        // reads.
        val blobs = PageRegistry.pages.map { page ->
            saveTask.owner.cropPage(page)
            saveTask.owner.importFile(page.file)
        }.toList()

        val d = saveTask.owner.manifest.createDocumentRecord()

        d.setName(saveTask.owner.name)
        d.setLocation(saveTask.owner.albumId)
        saveTask.owner.manifest.addRecord(d)
        blobs.forEach(d::addBlobRecord)
        PageRegistry.pages.forEach { page -> page.file.delete() }
    }

}
