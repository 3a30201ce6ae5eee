/*
 * Presenter that reviews captured pages and saves them as one encrypted document record. On
 * creation it makes the name unique among existing document records. Attaching a view runs quad
 * detection for registered pages on the io scheduler and then refreshes the page list on the main
 * thread. Saving runs a task on io that crops each page, imports it as a blob with thumbnail and
 * preview variants, and records the document; a completion handler then resets the busy state. All
 * page state lives in the shared PageRegistry.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import com.galtetor.app.App
import com.galtetor.core.manifests.storage.media.MediaManifest
import com.galtetor.core.utilities.FileUtils
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicBoolean
import org.opencv.android.Utils
import org.opencv.core.Mat
import rx.android.schedulers.AndroidSchedulers.mainThread
import rx.schedulers.Schedulers.io

class DocumentEditor(internal var name: String, internal val type: String, internal val albumId: String,
                     internal val manifest: MediaManifest = App.getManifestRepo().mediaManifest().toBlocking().value())
    : DocReviewPresenter() {

    /**
     * Set when a save starts and cleared by SaveCompleteHandler.
     */
    internal val saving = AtomicBoolean(false)

    init {
        // Blocks on the manifest to collect document records whose name equals the current name or
        // starts with it, ignoring case; any non-empty result, prefix-only matches included,
        // starts the suffix search.
        val existing = manifest.records().ofType(DocumentRecord::class.java).filter(NameMatchFilter(this)).toList().toBlocking().firstOrDefault(null)
        // If no record matches, name is kept unchanged.
        existing?.takeIf { it.isNotEmpty() }?.let(this::resolveUniqueName)
    }

    // Picks the first " (n)" suffix, starting at 1, that no existing record uses
    private fun resolveUniqueName(list: List<DocumentRecord>) {
        var candidate = "$name (1)"
        var i = 1

        while (true) {
            // Matching ignores case, so a record named "scan (1)" also blocks "Scan (1)".
            val dupes = list.filter { rec -> rec.name().equals(candidate, true) }

            if (dupes.isEmpty()) {
                name = candidate
                return
            }

            // Example: for name "Scan" with records "Scan" and "Scan (1)", "Scan (1)" is taken, so
            // "Scan (2)" is tried and kept.
            i ++
            candidate = "$name ($i)"
        }
    }

    override fun attachView(view: DocReviewView) {
        super.attachView(view)

        view.showName(name)
        // Detection decodes page bitmaps, so it runs on io; PageListUpdater then shows the pages
        // on the main thread.
        ManifestSource.from(QuadDetectionTask(this)).subscribeOn(io()).observeOn(mainThread()).subscribe(PageListUpdater(view))
    }

    /**
     * Accepts the new name only when no document record matches it exactly, ignoring case;
     * otherwise it returns false and the name is unchanged.
     */
    override fun rename(newName: String): Boolean {
        // Blocks the calling thread on the manifest query.
        val rec = manifest.records().ofType(DocumentRecord::class.java).filter(NameFilter(newName)).toBlocking().firstOrDefault(null)

        return if (rec == null) {
            name = newName
            view?.showName(name)
            true
        } else {
            false
        }
    }

    override fun deletePage(page: Page3) {
        // The page must be registered: indexOfPage returns -1 otherwise, and indexing with -1
        // throws IndexOutOfBoundsException.
        val index = PageRegistry.indexOfPage(page.file)

        PageRegistry.pages[index].file.delete()
        PageRegistry.pages.removeAt(index)
        view?.showPage(page)

        if (PageRegistry.pages.size == 0) {
            view?.setEmpty(false)
        }
    }

    override fun save() {
        // The busy state is shown even when a save is already running.
        view?.setBusy(true)

        // getAndSet lets only the first caller start a save until the flag is cleared again.
        if (!saving.getAndSet(true)) {
            Logger.log("Saving document")

            ManifestSource.from(SaveDocumentTask(this)).subscribeOn(io()).observeOn(mainThread()).subscribe(SaveCompleteHandler(this))
        }
    }

    /**
     * Turns a plain page file into a blob record: it encrypts the file, renders thumbnail and
     * preview JPEGs, reads pixel bounds and EXIF orientation, adds the record to the manifest and
     * stores the three variants in its mipmap. The finally block deletes the temp files whether or
     * not this succeeds; the source file is left for the caller.
     */
    internal fun importFile(file: File): BlobRecord2 {
        val spec = FileSpec.fromPlainFile(file)
        // Temp files are created in the source file's directory.
        val encrypted = File.createTempFile("ks-doc-tmp-", ".tmp", file.parentFile)
        val small = File.createTempFile("ks-doc-tmp-", ".tmp", file.parentFile)
        val large = File.createTempFile("ks-doc-tmp-", ".tmp", file.parentFile)

        try {
            FileUtils.encryptFile(file, encrypted)
            // large receives the THUMBNAIL variant and small the PREVIEW variant, and the
            // storeFile calls below keep that pairing.
            ThumbnailGenerator.saveThumbnail(file, large, MediaVariant.THUMBNAIL, "image/jpeg")
            ThumbnailGenerator.saveThumbnail(file, small, MediaVariant.PREVIEW, "image/jpeg")

            val size = FileInputStream(file).use { BitmapUtils.getImageBounds(it) }
            val orientation = ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            val rec = manifest.createBlobRecord()

            // The hash is taken from the plain file, while the size is that of the encrypted
            // payload.
            rec.setHash(spec.hash)
            rec.setSize(FileKeyUtils.getPayloadSize(encrypted))
            rec.setSyncable(false)
            rec.setMimetype("image/jpeg")
            rec.setExifOrientation(orientation)
            rec.setWidthInPixels(size.width())
            rec.setHeightInPixels(size.height())

            manifest.addRecord(rec)
            rec.mipmap().storeFile(encrypted, MediaVariant.ORIGINAL)
            rec.mipmap().storeFile(large, MediaVariant.THUMBNAIL)
            rec.mipmap().storeFile(small, MediaVariant.PREVIEW)

            return rec
        } finally {
            encrypted.delete()
            small.delete()
            large.delete()
        }
    }

    /**
     * Decodes the page at RGB_565, two bytes per pixel against four for ARGB_8888. It tries quad
     * detection with default arguments, then again with the flag set, and returns the corners
     * normalized to the bitmap size, or null when decoding or both attempts fail.
     */
    internal fun decodeQuad(file: File): NormalizedQuadrilateral? {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val b = BitmapFactory.decodeFile(file.absolutePath, options) ?: return null
        // Width and height are saved because normalize runs after the bitmap is recycled.
        val w = b.width
        val h = b.height
        val mat = Mat()

        Utils.bitmapToMat(b, mat)

        var q = findQuadrilateralEdge(mat)

        if (q == null) {
            q = findQuadrilateralEdge(mat, null, true)
        }

        b.recycle()

        return q?.normalize(w, h)
    }

    /**
     * Warps the page by its quad and rotation and overwrites the page file with a quality-100
     * JPEG; it returns early, leaving the file as it is, when there is no quad or the file cannot
     * be decoded.
     */
    internal fun cropPage(page: Page2) {
        val quad = page.quad ?: return
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val b = BitmapFactory.decodeFile(page.file.absolutePath, options) ?: return
        val c = documentTransform(page.rotation, quad, b)

        // The check avoids recycling a bitmap that is already recycled.
        if (!b.isRecycled) {
            b.recycle()
        }

        // Writing to a sibling ".cropped" file first keeps the original page intact if the save
        // fails.
        val tmp = File(page.file.absolutePath + ".cropped")
        val saved = BitmapUtils.saveBitmapWithoutBuffer(c, Bitmap.CompressFormat.JPEG, 100, tmp)

        c.recycle()

        if (saved) {
            tmp.renameTo(page.file)
        } else {
            tmp.delete()
        }
    }

}
