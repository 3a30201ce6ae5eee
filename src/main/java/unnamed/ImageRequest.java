/*
 * Builds and starts one Glide image load from a file, read through a decrypting stream when secure
 * is set and as a plain file otherwise. Setters store options and return this for chaining. into
 * checks that the file exists and hands loadInto to AppExecutors.runOnMain. loadInto opens the
 * main stream and the optional thumbnail stream, and stops if the view's activity is finishing or
 * destroyed. It then sets scaling, caching, placeholder, overlay, blur, rotation and size, and
 * gives Glide a StreamModel. Once the request is built, StreamLoadListener and StreamDataFetcher
 * close the streams.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.R;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import android.support.v4.app.FragmentActivity;
import rx.functions.Action1;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageRequest {
  private final File file;
  private final boolean secure;

  /**
   * When set, the document outline transformation is applied and the separate rotate step is
   * skipped, because that transformation takes the rotation itself.
   */
  private NormalizedQuadrilateral overlay;
  private Drawable placeholder;
  /**
   * Read only when no placeholder drawable is set; -1 would skip the placeholder, but the
   * constructor sets the default resource and no setter changes it.
   */
  private int placeholderResId;
  private ImageScaleType scaleType;
  private boolean cacheResultOnly;
  private boolean noAnimate;
  /**
   * Package-private so that StreamLoadListener can call errorCallback and ImageLoadTarget can call
   * successCallback.
   */
  Action1<Exception> errorCallback;
  Action0 successCallback;
  private File thumbnailFile;
  private boolean blur;
  private boolean fullSize;
  private int rotation;
  /**
   * Together with height, -1 means unset; loadInto overrides the size only when both are positive.
   */
  private int width;
  private int height;

  /**
   * secure is always true on this path, so the variant's file is read through the encrypted
   * reader.
   */
  public ImageRequest(MediaItem item, MediaVariant variant) {
    this(item.fileFor(variant), true);
  }

  public ImageRequest(File file, boolean secure) {
    this.file = file;
    this.secure = secure;
    this.overlay = null;
    this.placeholder = null;
    this.placeholderResId = R.drawable.placeholder;
    this.scaleType = ImageScaleType.CENTER_CROP;
    this.cacheResultOnly = false;
    this.noAnimate = false;
    this.errorCallback = null;
    this.successCallback = null;
    this.blur = false;
    this.fullSize = false;
    this.rotation = 0;
    this.width = -1;
    this.height = -1;
  }

  public ImageRequest setPlaceholder(Drawable placeholder) {
    this.placeholder = placeholder;
    return this;
  }

  /**
   * Scales the image so that it fills the requested bounds and crops the extra.
   *
   * @return this
   */
  public ImageRequest setCenterCrop() {
    this.scaleType = ImageScaleType.CENTER_CROP;
    return this;
  }

  /**
   * Scales the image so that both dimensions of the returned image are less than or equal to the
   * requested width and height and as close as possible to those requested width and height.
   *
   * @return this
   */
  public ImageRequest setFitCenter() {
    this.scaleType = ImageScaleType.FIT_CENTER;
    return this;
  }

  /**
   * Scales the image so that it fits completely within the specified bounds.
   *
   * @return this
   */
  public ImageRequest setSize(int width, int height) {
    // Ignored when setFullSize was called, because full size takes precedence in loadInto;
    // setSize(200, 0) leaves the size to Glide, since height is not positive.
    this.width = width;
    this.height = height;
    return this;
  }

  /**
   * Causes the source image to be loaded at full size.
   *
   * @return this
   */
  public ImageRequest setFullSize() {
    this.fullSize = true;
    return this;
  }

  /**
   * Causes the result to be cached on disk. Has no effect on secure media.
   *
   * @return this
   */
  public ImageRequest setCacheResultOnly() {
    // loadInto uses the RESULT disk cache only when the request is not secure; every other case
    // uses NONE.
    this.cacheResultOnly = true;
    return this;
  }

  /**
   * Turns off Glide's animation for both the main request and the thumbnail request.
   */
  public ImageRequest setNoAnimate() {
    this.noAnimate = true;
    return this;
  }

  /**
   * Overlays the document detection outline on top of the source image.
   *
   * @return this
   */
  public ImageRequest setOverlay(NormalizedQuadrilateral overlay) {
    this.overlay = overlay;
    return this;
  }

  public ImageRequest setErrorCallback(Action1<Exception> errorCallback) {
    this.errorCallback = errorCallback;
    return this;
  }

  public ImageRequest setSuccessCallback(Action0 successCallback) {
    this.successCallback = successCallback;
    return this;
  }

  /**
   * Rotates the source by the provided degrees.
   *
   * @return this
   */
  public ImageRequest setRotation(int degrees) {
    // Stored after RotationUtil normalization; loadInto applies a rotation only when the stored
    // value is greater than zero.
    this.rotation = RotationUtil.normalizeRotation(degrees);
    return this;
  }

  /**
   * Opened with the same secure or plain reader as the main file; if opening fails, only the
   * thumbnail is dropped.
   */
  public ImageRequest setThumbnail(File thumbnail) {
    this.thumbnailFile = thumbnail;
    return this;
  }

  /**
   * Unwraps ContextWrapper chains recursively until it finds an Activity. It returns null for a
   * null context or for any other context type, such as an application context.
   */
  private Activity findActivity(Context context) {
    if (context == null) {
      return null;
    } else if (context instanceof FragmentActivity) {
      return (FragmentActivity) context;
    } else if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextWrapper) {
      return findActivity(((ContextWrapper) context).getBaseContext());
    }
    return null;
  }

  /**
   * Closes a stream that may be null and swallows IOException; used on the early-return paths
   * where Glide never took the streams.
   */
  private static void closeQuietly(InputStream stream) {
    if (stream == null) {
      return;
    }
    try {
      stream.close();
    } catch (IOException ignored) {
      // Nothing to do.
    }
  }

  /**
   * When the file does not exist, nothing is loaded and neither callback runs.
   */
  public void into(final ImageView target) {
    // Only load if we have a file.
    if (file.exists()) {
      AppExecutors.runOnMain(ImageLoadTask.create(this, target));
    }
  }

  void loadInto(ImageView target) {
    // Null when no thumbnail was set; otherwise it becomes the thumbnail StreamModel's id.
    String thumbnailPath = thumbnailFile == null ? null : thumbnailFile.getAbsolutePath();
    String path = file.getAbsolutePath();
    InputStream mainStream, thumbnailStream;

    if (secure) {
      try {
        // If the main file cannot be opened, the failure is only logged; errorCallback is not
        // called.
        mainStream = EncryptedStreams.openEncryptedReader(file);
      } catch (IOException e) {
        Logger.log(e, "Unable to start loading image!");
        return;
      }
      if (thumbnailPath != null) {
        // A thumbnail failure is logged and the load goes on without a thumbnail.
        try {
          thumbnailStream = EncryptedStreams.openEncryptedReader(thumbnailFile);
        } catch (IOException e) {
          Logger.log("Unable to get stream for thumbnail");
          thumbnailStream = null;
        }
      } else {
        thumbnailStream = null;
      }
    } else {
      try {
        mainStream = new FileInputStream(file);
      } catch (FileNotFoundException e) {
        Logger.log(e, "File not found!");
        return;
      }
      if (thumbnailPath != null) {
        try {
          thumbnailStream = new FileInputStream(thumbnailFile);
        } catch (IOException e) {
          Logger.log("Unable to get stream for thumbnail");
          thumbnailStream = null;
        }
      } else {
        thumbnailStream = null;
      }
    }
    Context context = target.getContext();
    // Streams are opened before this check, so both are closed when this returns.
    if (context == null) {
      closeQuietly(mainStream);
      closeQuietly(thumbnailStream);
      return;
    }
    Activity activity = findActivity(context);
    // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
    // isFinishing alone.
    if (activity != null && (activity.isFinishing() ||
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))) {
      // Can't load into this activity since it's finishing. Abort.
      closeQuietly(mainStream);
      closeQuietly(thumbnailStream);
      return;
    }
    // we always clear any outstanding request associated to this target
    // to prevent loading old media item.
    Glide.clear(target);
    DrawableTypeRequest<StreamModel> mainRequest;
    DrawableTypeRequest<StreamModel> thumbnailRequest;

    try {
      // If this throws IllegalStateException, no request owns the streams yet, so both are closed
      // here.
      mainRequest = Glide.with(context)
          .load(new StreamModel(path, mainStream));
    } catch (IllegalStateException e) {
      closeQuietly(mainStream);
      closeQuietly(thumbnailStream);
      return;
    }
    thumbnailRequest = null;
    if (thumbnailStream != null) {
      // The file path becomes the StreamModel id, which StreamDataFetcher returns to Glide as the
      // id of this load.
      thumbnailRequest = Glide.with(context)
          .load(new StreamModel(thumbnailPath, thumbnailStream));
    }
    DrawableRequestBuilder<StreamModel> mainRequestBuilder, thumbnailRequestBuilder;
    // Any scale type other than FIT_CENTER falls through to centerCrop, which matches the
    // CENTER_CROP default.
    if (scaleType == ImageScaleType.FIT_CENTER) {
      mainRequestBuilder = mainRequest.fitCenter();
      thumbnailRequestBuilder = thumbnailRequest == null ? null : thumbnailRequest.fitCenter();
    } else {
      mainRequestBuilder = mainRequest.centerCrop();
      thumbnailRequestBuilder = thumbnailRequest == null ? null : thumbnailRequest.centerCrop();
    }
    if (noAnimate) {
      mainRequestBuilder.dontAnimate();
      if (thumbnailRequestBuilder != null) {
        thumbnailRequestBuilder.dontAnimate();
      }
    }
    // Secure files always get DiskCacheStrategy.NONE, so Glide writes nothing from them to its
    // disk cache; plain files get RESULT only after setCacheResultOnly.
    if (cacheResultOnly && !secure) {
      mainRequestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
      if (thumbnailRequestBuilder != null) {
        thumbnailRequestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
      }
    } else {
      mainRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
      if (thumbnailRequestBuilder != null) {
        thumbnailRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
      }
    }
    // Only the main request gets a placeholder, and a drawable takes precedence over the resource
    // id.
    if (placeholder != null) {
      mainRequestBuilder.placeholder(placeholder);
    } else if (placeholderResId != -1) {
      mainRequestBuilder.placeholder(placeholderResId);
    }
    // With an overlay and rotation 90, only this transformation is added, and it rotates by
    // itself; the plain rotate step below requires overlay to be null.
    if (overlay != null) {
      mainRequestBuilder.transform(new DocumentDetectionTransformation(rotation, overlay, target.getContext()));
    }
    if (blur) {
      BlurTransformation blurTransformation = new BlurTransformation(target.getContext(), 4, 8);
      // The same blur instance is given to the main request and the thumbnail request, so both
      // render alike.
      mainRequestBuilder.transform(blurTransformation);
      if (thumbnailRequestBuilder != null) {
        thumbnailRequestBuilder.transform(blurTransformation);
      }
    }
    // The thumbnail is rotated too, so it matches the main image; setRotation(90) without an
    // overlay adds one RotateTransformation to each request.
    if (rotation > 0 && overlay == null) {
      RotateTransformation rotateTransformation = new RotateTransformation(target.getContext(), rotation);
      mainRequestBuilder.transform(rotateTransformation);
      if (thumbnailRequestBuilder != null) {
        thumbnailRequestBuilder.transform(rotateTransformation);
      }
    }
    if (fullSize) {
      // Integer.MIN_VALUE is Glide's original-size value, so the source is decoded at its own
      // dimensions.
      mainRequestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    } else if (width > 0 && height > 0) {
      mainRequestBuilder.override(width, height);
    }
    if (thumbnailRequestBuilder != null) {
      // Glide shows the thumbnail result until the main image is ready.
      mainRequestBuilder.thumbnail(thumbnailRequestBuilder);
    }
    // The listener closes the main stream on success or failure and reports failures to
    // errorCallback; the target runs successCallback after the drawable is set.
    mainRequestBuilder.listener(new StreamLoadListener(this));
    mainRequestBuilder.into(new ImageLoadTarget(this, target));
  }
}
