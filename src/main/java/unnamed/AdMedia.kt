/*
 * Creates ad placeholder media items and recognises them by hash and MIME type.
 */
package unnamed

object AdMedia {
  @JvmStatic fun createMedia(index: Int): MediaItem = AdMediaItem(index)

  @JvmStatic fun isAdMedia(media: MediaItem): Boolean = AdMediaItem.DISPLAY_NAME == media.hash && AdMediaItem.MIME_TYPE == media.mimeType
}
