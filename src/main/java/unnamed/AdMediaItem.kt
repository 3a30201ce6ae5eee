/*
 * A media item that holds a slot for an ad inside a media list. Every getter returns a constant,
 * so the item never loads files, thumbnails or progress. Only its id depends on the constructor
 * index.
 */
package unnamed

import java.io.File
import rx.Observable

/**
 * Placeholder media item that stands for an ad in a media list.
 */
class AdMediaItem(private val index: Int) : MediaItem {

  override fun fileFor(thumbOpts: MediaVariant): Nothing? = null

  override fun getMimeType(): String? = MIME_TYPE

  override fun getHash(): String = DISPLAY_NAME

  override fun getWidth(): Int = 1

  override fun getHeight(): Int = 1

  override fun getDateTaken(): Long = 0L

  override fun getSize(): Long = 0L

  override fun getDateAdded(): Long = getDateTaken()

override fun isVerified(): Boolean = false

  override fun getName(): String = DISPLAY_NAME

  // Don't participate in thumbnail loading machinery
override fun thumbnailFor(thumbOpts: MediaVariant): Observable<File> = Observable.empty()

  /**
   * Writes are discarded, so exifOrientation always reads 0.
   */
  override fun getExifOrientation(): Int = 0

  override fun setExifOrientation(exifOrientation: Int) {}

  /**
   * Reported as uploaded and favourite, with fixed 1x1 size and zero dates and size.
   */
  override fun isUploaded(): Boolean = true

  override fun isFavorite(): Boolean = true

  /**
   * Ids differ per slot: index 3 gives "ad3".
   */
  override fun getId(): String = "ad$index"

  override fun isHidden(): Boolean = false

  override fun isLocked(): Boolean = false

  /**
   * Compares equal to every item, including real media.
   */
  override fun compareTo(media: MediaItem): Int = 0

    override fun progressFor(thumbOpts: MediaVariant): Observable<Float>
    {
        return Observable.empty()
    }

  override fun getProgress(): Observable<Float> = Observable.empty()

  /**
   * No media variant is ever available.
   */
  override fun isAvailableFor(options: MediaVariant?): Boolean = false

  override fun reset() {
  }

  override fun refresh() {
  }

  companion object {
    /**
     * Both constants are "ad"; AdMedia.isAdMedia requires hash and MIME type to match them.
     */
    const val MIME_TYPE = "ad"

    const val DISPLAY_NAME = "ad"
  }
}
