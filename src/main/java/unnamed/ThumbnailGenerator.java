package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.galtetor.app.App;
import rx.Observable;
import com.radaee.pdf.Document;
import com.radaee.util.PDFFileStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Blocking thumbnail generation for images, videos and PDFs, and background validation of existing
 * thumbnails.
 */
public class ThumbnailGenerator {
  /**
   * With an unbounded queue the pool never grows past its 2 core threads. Extra validation tasks
   * wait in the queue.
   */
  private static final ExecutorService validatorExecutor =
      new ThreadPoolExecutor(2, 4, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
          new NamedThreadFactory("jfif-validator", 1));
  private static final Scheduler scheduler = Schedulers.from(validatorExecutor);

  /**
   * Package-visible so ThumbnailSaveCallback can check and record ids. Entries are only added
   * after the thumbnail file passed JPEG validation.
   */
  static final Set<String> validatedIds =
      Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
  /**
   * Hash keys of generations currently running. They are used to drop duplicate requests for the
   * same source and variant.
   */
  private static final Set<Integer> inProgressKeys =
      Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
  private static final int thumbnailSize;
  private static final int previewSize;

  static {
    // A zero column count makes the float division below produce Infinity, which casts to
    // Integer.MAX_VALUE, so the size falls back to the 480 cap.
    float timelineSize = DisplayUtils.getColumnCount(App.getInstance(), 175);
    // get max thumbnail width (smallest dimension of display)
    WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    int smallestDimen = Math.min(metrics.widthPixels, metrics.heightPixels), maxSize = 480;
    // Example: a 1080x1920 display with 3 columns gives 360, and the preview is 720. The size
    // never exceeds 480 (preview 960).
    thumbnailSize = Math.min((int) (smallestDimen / timelineSize), maxSize);
    previewSize = thumbnailSize * 2;
  }

  /**
   * Lightweight check if a mime type is a supported generating media type.
   *
   * @param type The mime type of the data source.
   * @return true if media is image, video or pdf. false for any other media type.
   */
  public static boolean isSupportedMedia(String type) {
    return MimeTypes.isImage(type) || MimeTypes.isVideo(type) || MimeTypes.isPdf(type);
  }

  /**
   * Returns null when the file does not exist or reading fails. Videos get a MINI_KIND frame for
   * THUMBNAIL and FULL_SCREEN_KIND otherwise.
   */
  public static Bitmap createBitmap(File dataSource, MediaVariant type, String mimeType) {
    Bitmap bitmap = null;
    if (dataSource.exists()) {
      if (MimeTypes.isVideo(mimeType)) {
        if (type == MediaVariant.THUMBNAIL) {
          bitmap =
              ThumbnailUtils.createVideoThumbnail(dataSource.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
        } else {
          bitmap =
              ThumbnailUtils.createVideoThumbnail(dataSource.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        }
      } else if (MimeTypes.isPdf(mimeType)) {
        PDFFileStream stream = new PDFFileStream();
        stream.open(dataSource.getAbsolutePath());
        try {
          bitmap = renderPdfStream(stream, type, dataSource.getAbsolutePath());
        } finally {
          stream.close();
        }

      } else {
        try (FileInputStream input = new FileInputStream(dataSource)) {
          bitmap = generateFromStream(input, type, dataSource.getAbsolutePath());
        } catch (IOException e) {
          return bitmap;
        }
      }
    }
    return bitmap;
  }

  /**
   * Reads through PdfStreamAdapter or the encrypted reader. For video mime types it always returns
   * null.
   */
  public static Bitmap createBitmapFallback(File dataSource, MediaVariant type, String mimeType) {
    Bitmap bitmap = null;
    if (!MimeTypes.isVideo(mimeType)) {
      if (MimeTypes.isPdf(mimeType)) {
        PdfStreamAdapter stream = null;
        try {
          stream = new PdfStreamAdapter(dataSource);
          bitmap = renderPdfStream(stream, type, dataSource.getAbsolutePath());
        } catch (IOException e) {
          Logger.log(e, "Generation failed");
        } finally {
          if (stream != null) {
            stream.close();
          }
        }

      } else {
        try (DecryptingInputStream input = EncryptedStreams.openEncryptedReader(dataSource)) {
          bitmap = generateFromStream(input, type, dataSource.getAbsolutePath());
        } catch (IOException e) {
          return bitmap;
        }
      }
    }
    return bitmap;
  }

  /**
   * The key comes from the mimeType argument plus the variant. It is removed in finally even if
   * rendering throws.
   */
  private static Bitmap renderPdfStream(Document.PDFStream stream, MediaVariant type, String mimeType) {
    final int key = thumbnailKey(mimeType, type);
    try {
      if (inProgressKeys.contains(key)) {
        Logger.log("Prevented dupe generation request for %s (%s)", mimeType, type.name());
      }
      inProgressKeys.add(key);
      // single() blocks the calling thread and throws unless exactly one bitmap is emitted.
      return (Bitmap) PdfLoader.openDocument(stream)
          .map(PdfThumbnailFunction.create(type))
          .toBlocking()
          .single();
    } finally {
      inProgressKeys.remove(key);
    }
  }

  private static Bitmap generateFromStream(InputStream stream, MediaVariant type, String mimeType) {
    final int size = sizeFor(type);
    final int key = thumbnailKey(mimeType, type);
    Bitmap bitmap;
    try {
      // add returns false when the key is already present, so a concurrent request for the same
      // source and variant gets null instead of a second decode.
      if (!inProgressKeys.add(key)) {
        Logger.log("Prevented dupe generation request for %s (%s)", mimeType, type.name());
        return null;
      }
      Logger.log("Generating %s at targeted size %dx%d", type.name(), size, size);
      // get() blocks until the load finishes. Interruption or a load failure yields null. The size
      // is a square bound that fitCenter stays within.
      bitmap = Glide.with(App.getInstance())
          .load(new StreamModel(mimeType, stream))
          .asBitmap()
          .fitCenter()
          .into(size, size)
          .get();
      if (bitmap == null) {
        Logger.log("Generated image is null!");
      } else {
        Logger.log("Generated %d x %d %s", bitmap.getWidth(), bitmap.getHeight(), type.name());
      }
    } catch (InterruptedException | ExecutionException e) {
      Logger.log(e, "Exception when generating");
      return null;
    } finally {
      inProgressKeys.remove(key);
    }
    return bitmap;
  }

  public static void saveThumbnail(File dataSource, File thumb, MediaVariant type, String mimeType) {
    Bitmap bitmap = createBitmap(dataSource, type, mimeType);
    if (bitmap != null) {
      saveBitmap(bitmap, thumb);
    }
  }

  public static void saveThumbnailFallback(File dataSource, File thumb, MediaVariant type, String mimeType) {
    Bitmap bitmap = createBitmapFallback(dataSource, type, mimeType);
    if (bitmap != null) {
      saveBitmap(bitmap, thumb);
    }
  }

  /**
   * Utility method to save a generated bitmap from thumbnail creation, retrying the save up to 3 times.
   *
   * @param bitmap The Bitmap to save.
   * @param thumb  Where to save the bitmap.
   */
  private static void saveBitmap(Bitmap bitmap, File thumb) {
    // in some rare cases directory might not be created. create it.
    File thumbDir = thumb.getParentFile();
    // mkdirs returns false when the directory already exists, hence the isDirectory check.
    if (thumbDir.mkdirs() || thumbDir.isDirectory()) {
      int retries = 0;
      Logger.log("Saving generated image to %s", thumb.getAbsolutePath());
      while (retries++ < 3 && !BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, thumb)) ;
      // The counter ends at 4 only when all three attempts failed, and then the possibly partial
      // file is removed.
      if (retries > 3) {
        thumb.delete();
      }
    }
  }

  /**
   * Distinct inputs can share a hash, which would make an unrelated request look like a duplicate.
   */
  private static int thumbnailKey(String url, MediaVariant type) {
    return (url + type.name()).hashCode();
  }

  /**
   * Example: size 360 and a 612x792 page give scale min(0.588, 0.4545) = 0.4545, so the rect is
   * 278x360.
   */
  static Rect computeRenderRect(float width, float height, MediaVariant thumbnailType) {
    int size = sizeFor(thumbnailType);
    float scale = Math.min(size / width, size / height);
    return new Rect(0, 0, (int) (scale * width), (int) (scale * height));
  }

  private static int sizeFor(MediaVariant type) {
    switch (type) {
      case PREVIEW:
        return previewSize;
      default:
        return thumbnailSize;
    }
  }

  /**
   * Validate / generate a thumbnail (in the background) for a media item.
   *
   * @param item The data source to create a thumbnail.
   */
  public static void requestThumbnail(MediaItem item) {
    // Validation and regeneration run on the validator pool, off the caller's thread.
    Observable.just(item)
        .subscribeOn(scheduler)
        .subscribe(ThumbnailSaveCallback.create(item));
  }

  /**
   * Creates a {@link ImageRequest}
   *
   * @param item    The dataSource to create an Request
   * @param variant {@link MediaVariant} THUMBNAIL or PREVIEW
   * @return an {@link ImageRequest} builder object.
   */
  public static ImageRequest createRequest(MediaItem item, MediaVariant variant) {
    // Any construction failure, such as item.fileFor throwing, yields an EmptyImageRequest.
    // Callers can still chain setters and call into without null checks.
    ImageRequest duKeRequest;
    try {
      duKeRequest = new ImageRequest(item, variant);
    } catch (Exception e) {
      Logger.logError(e, "error displaying media");
      duKeRequest = new EmptyImageRequest();
    }
    return duKeRequest;
  }

  /**
   * Create an {@link ImageRequest}
   *
   * @param dataSource the data source to create an request
   * @return an {@link ImageRequest} builder object
   */
  public static ImageRequest fromFile(File dataSource) {
    // secure is true here, so the file is read through the encrypted reader and never cached on
    // disk.
    return new ImageRequest(dataSource, true);
  }

  /**
   * Create an {@link ImageRequest}
   * Note that only file := selected (decrypted) item is supported with this method.
   *
   * @param dataSource the data source to create an request
   * @return an {@link ImageRequest} builder object
   */
  public static ImageRequest fromUncachedFile(File dataSource) {
    // secure is false: the file is read directly, and disk caching is possible with
    // setCacheResultOnly.
    return new ImageRequest(dataSource, false);
  }
}
