package unnamed

import java.io.File
import rx.Observable

/**
 * Placeholder media item that stands for an ad in a media list.
 */
class AdMediaItem(private val index: Int) : MediaItem {

  override fun fileFor(thumbOpts: MediaVariant): Nothing? = null

  override val label: String?
      get() = LABEL

  override val displayName: String
    get() = DISPLAY_NAME

  override val width: Int
    get() = 1

  override val height: Int
    get() = 1

  override val dateTaken: Long
    get() = 0L

  override val dateModified: Long
    get() = 0L

  override val dateAdded: Long
    get() = dateTaken

override val isVerified: Boolean
  get() = false

  override val path: String
    get() = DISPLAY_NAME

  // Don't participate in thumbnail loading machinery
override fun thumbnailFor(thumbOpts: MediaVariant): Observable<File> = Observable.empty()

  /**
   * Writes are discarded, so sortIndex always reads 0.
   */
  override var sortIndex: Int
    get() = 0
    set(value) {}

  override val isVideo: Boolean
    get() = true

  override val isFavorite: Boolean
    get() = true

  /**
   * Only mimeType varies between instances. It carries the index, for example index 3 gives "ad3".
   */
  override val mimeType: String
    get() = "ad$index"

  override val isHidden: Boolean
    get() = false

  override val isLocked: Boolean
    get() = false

  /**
   * Reports equality with any item it is compared against.
   */
  override fun compareTo(media: MediaItem): Int = 0

    override fun progressFor(thumbOpts: MediaVariant): Observable<Float>
    {
        return Observable.empty()
    }

  override val progress: Observable<Float>
    get() = Observable.empty()

  /**
   * Never available for thumbnails, which matches the empty results from thumbnailFor, progressFor
   * and progress.
   */
  override fun isAvailableFor(options: MediaVariant?): Boolean = false

  override fun reset() {
  }

  override fun refresh() {
  }

  companion object {
    const val LABEL = "ad"

    const val DISPLAY_NAME = "ad"
  }
}
