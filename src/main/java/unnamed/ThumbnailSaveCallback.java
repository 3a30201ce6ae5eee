package unnamed;

import java.io.File;
import rx.functions.Action1;

/**
 * Checks that an item's thumbnail exists and is a valid JPEG, and regenerates it otherwise. It
 * uses the captured item, not the emitted value.
 */
final class ThumbnailSaveCallback implements Action1<MediaItem> {
  private final MediaItem item;

  private ThumbnailSaveCallback(MediaItem item) {
    this.item = item;
  }

  public static Action1<MediaItem> create(MediaItem item) {
    return new ThumbnailSaveCallback(item);
  }

  @Override
  public void call(MediaItem unused) {
    // Ids already validated are skipped without touching the disk.
    if (ThumbnailGenerator.validatedIds.contains(item.getId())) {
      return;
    }
    File thumbnailFile;
    try {
      thumbnailFile = item.fileFor(MediaVariant.THUMBNAIL);
    } catch (IllegalStateException e) {
      Logger.logError(e, "error validating thumbnail");
      return;
    }
    // first verify the thumbnail is present and a valid jpeg.
    if (!thumbnailFile.isFile() || !JpegValidator.isValidJpeg(thumbnailFile)) {
      Logger.log("Thumbnail invalid, regenerating (%s)", thumbnailFile.getAbsolutePath());
      // The invalid file is deleted first, so a failed regeneration leaves no broken thumbnail
      // behind.
      thumbnailFile.delete();
      File thumbGenFile;
      // pick the best file for thumbnail generation.
      // prefer picking up the original media file for generation. (on e.g video)
      if (item.fileFor(MediaVariant.ORIGINAL).isFile()) {
        thumbGenFile = item.fileFor(MediaVariant.ORIGINAL);
      } else if (item.fileFor(MediaVariant.PREVIEW).isFile()) {
        thumbGenFile = item.fileFor(MediaVariant.PREVIEW);
      } else {
        return; // can't do anything
      }
      ThumbnailGenerator.saveThumbnailFallback(thumbGenFile, thumbnailFile, MediaVariant.THUMBNAIL, item.getMimeType());
    } else {
      // put it in the map only if its valid.
      ThumbnailGenerator.validatedIds.add(item.getId());
    }
  }
}
