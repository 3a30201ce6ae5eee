/*
 * Displays one MediaItem in an ImageView with PhotoAttacher zoom and rotation. setViewableMedia
 * submits a background task for GIFs; for other unlocked items it posts a refresh task to the main
 * thread. loadImage chooses the best stored variant plus a smaller thumbnail and hands both to an
 * ImageRequest with success and error callbacks. For GIFs, loadGif opens the encrypted file and
 * showGif starts playback; until a GIF drawable exists, onDraw paints a loading message instead.
 * Detaching cancels the pending task, recycles the GIF and cleans up the attacher.
 */
package com.galtetor.app.base.view;

import com.galtetor.app.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galtetor.app.App;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;

import pl.droidsonroids.gif.GifDrawable;
import uk.co.senab.photoview.PhotoAttacher;

import unnamed.AppExecutors;
import unnamed.BitmapUtils;
import unnamed.DecryptingInputStream;
import unnamed.DisplayUtils;
import unnamed.EncryptedStreams;
import unnamed.ImageRequest;
import unnamed.MediaItem;
import unnamed.MediaSlideAnimation;
import unnamed.MediaSlideEndListener;
import unnamed.MediaVariant;
import unnamed.MimeTypes;
import unnamed.RotationUtil;
import unnamed.ThumbnailGenerator;
import unnamed.ViewableMediaAction;
import unnamed.ViewableMediaDisplayTask;
import unnamed.ViewableMediaErrorCallback;
import unnamed.ViewableMediaHideTask;
import unnamed.ViewableMediaRefreshTask;

public class ViewableMediaView extends ImageView {
  /**
   * Shared by all instances and created by the first one to initialize, so the text size and
   * message come from that first context's density and resources.
   */
  private static ColorDrawable placeholderDrawable;
  private static Paint textPaint;
  private static String emptyMessage;

  private PhotoAttacher attacher;
  private MediaItem viewableMedia;
  /**
   * Holds the latest background GIF task; it is cancelled when new media is set or when the view
   * detaches.
   */
  private Future<?> loadTask;
  private GifDrawable gifDrawable;
  private float gifSpeedFactor;
  private Rect textBounds;

  public static PhotoAttacher getAttacher(ViewableMediaView view) {
    return view.attacher;
  }

  public ViewableMediaView(Context context) {
    super(context);
    initialize(context);
  }

  public ViewableMediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }

  public ViewableMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize(context);
  }

  @TargetApi(21)
  public ViewableMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize(context);
  }

  private void initialize(Context context) {
    setDrawingCacheBackgroundColor(Color.TRANSPARENT);
    attacher = new PhotoAttacher(this);
    attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
    attacher.setBaseRotation(0);

    if (textPaint == null) {
      textPaint = new Paint();
      textPaint.setColor(Color.WHITE);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setTextSize(DisplayUtils.dpToPx(context, 20));
    }

    if (TextUtils.isEmpty(emptyMessage)) {
      emptyMessage = context.getString(R.string.gif_loading);
    }

    if (placeholderDrawable == null) {
      placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    }

    gifSpeedFactor = 1f;
    textBounds = new Rect();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Edit mode is checked first, so a layout preview draws without reading viewableMedia.
    if (isInEditMode()) {
      super.onDraw(canvas);
    } else if (MimeTypes.isGif(viewableMedia.getMimeType()) && gifDrawable == null) {
      // No GIF drawable yet: draw the message centered in the view
      textPaint.getTextBounds(emptyMessage, 0, emptyMessage.length(), textBounds);
      // Centers the text box on the view. For example, width 1080 with bounds 0..400 gives centerX
      // 200 and x 340; height 1920 with bounds -40..10 around the baseline gives centerY -15 and
      // baseline y 975.
      canvas.drawText(emptyMessage,
          canvas.getWidth() / 2 - textBounds.centerX(),
          canvas.getHeight() / 2 - textBounds.centerY(),
          textPaint);
    } else {
      super.onDraw(canvas);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // cancel(true) may interrupt the task if it is running; recycle then releases the GIF's
    // resources.
    if (loadTask != null) {
      loadTask.cancel(true);
    }

    if (gifDrawable != null) {
      gifDrawable.recycle();
    }
    attacher.cleanup();
  }

  public void setViewableMedia(MediaItem viewableMedia) {
    this.viewableMedia = viewableMedia;
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    if (MimeTypes.isGif(viewableMedia.getMimeType())) {
      loadTask = AppExecutors.submit(ViewableMediaDisplayTask.create(this, viewableMedia));
    } else {
      // Non-GIF items drop any GIF drawable, and locked items start no load at all.
      gifDrawable = null;
      if (!viewableMedia.isLocked()) {
        AppExecutors.runOnMain(ViewableMediaRefreshTask.create(this));
      }
    }
  }

  /** Starts loading the item's image; run on the main thread by the refresh task. */
  public static void triggerLoad(ViewableMediaView view) {
    view.loadImage();
  }

  public void loadGif(MediaItem item) {
    try {
      // Decodes the ORIGINAL variant through an encrypted random-access file. On IOException,
      // gifDrawable stays null, no hide task is posted, and onDraw keeps showing the loading
      // message.
      gifDrawable = new GifDrawable(EncryptedStreams.openRandomAccessFile(item.fileFor(MediaVariant.ORIGINAL)));
      AppExecutors.runOnMain(ViewableMediaHideTask.create(this, item));
    } catch (IOException e) {
      gifDrawable = null;
    }
  }

  public void showGif(MediaItem item) {
    // Expects loadGif to have succeeded, since gifDrawable is started without a null check. update
    // is called after the EXIF rotation is set, so the attacher recomputes for the new drawable.
    setImageDrawable(gifDrawable);
    attacher.setImageRotation(RotationUtil.rotationFor(item.getExifOrientation()));
    attacher.update();
    gifDrawable.start();
  }

  public float getGifSpeedFactor() {
    return gifSpeedFactor;
  }

  public void setGifSpeedFactor(float speedFactor) {
    // The speed is stored even when no GIF is loaded; an existing drawable gets the new speed at
    // once.
    gifSpeedFactor = speedFactor;
    if (gifDrawable != null) {
      gifDrawable.setSpeed(gifSpeedFactor);
    }
  }

  public PhotoAttacher getPhotoViewAttacher() {
    return attacher;
  }

  public void animateResize(int newWidth, int newHeight) {
    synchronized (this) {
      MediaSlideAnimation animation = new MediaSlideAnimation(this, newWidth, newHeight);
      animation.setAnimationListener(new MediaSlideEndListener(this, newWidth, newHeight));
      startAnimation(animation);
    }
  }

  private void loadImage() {
    if (!MimeTypes.isGif(viewableMedia.getMimeType())) {
      MediaVariant primaryResolution = null;
      MediaVariant thumbResolution = null;

      // The thumbnail prefers PREVIEW over THUMBNAIL. The main image is ORIGINAL unless it is
      // missing or the type is preview-only, in which case it falls back to the thumbnail choice.
      // For example, a JPEG with ORIGINAL and THUMBNAIL loads ORIGINAL with THUMBNAIL as its
      // thumbnail, while a preview-only type with only PREVIEW loads PREVIEW alone.
      if (viewableMedia.isAvailableFor(MediaVariant.PREVIEW)) {
        thumbResolution = MediaVariant.PREVIEW;
      } else if (viewableMedia.isAvailableFor(MediaVariant.THUMBNAIL)) {
        thumbResolution = MediaVariant.THUMBNAIL;
      }

      if (viewableMedia.isAvailableFor(MediaVariant.ORIGINAL) && !MimeTypes.isPreviewOnly(viewableMedia.getMimeType())) {
        primaryResolution = MediaVariant.ORIGINAL;
      } else {
        primaryResolution = thumbResolution;
      }

      // With no variant at all, the failure is tracked and the transparent placeholder is shown.
      if (primaryResolution == null) {
        App.getAnalytics().track("VIEW_IMAGE_FAILED",
            "media", viewableMedia.toString(),
            "exception", "No resolutions exist");
        setImageDrawable(placeholderDrawable);
      } else {
        ImageRequest request = ThumbnailGenerator.createRequest(viewableMedia, primaryResolution);
        // A thumbnail is set only when it is a different variant, so the same file is not
        // requested twice.
        if (thumbResolution != null && thumbResolution != primaryResolution) {
          request.setThumbnail(viewableMedia.fileFor(thumbResolution));
        }
        // The error callback is created with the chosen variant, which is the same argument
        // reportLoadFailure takes to inspect a file.
        request.setFitCenter()
            .setPlaceholder(placeholderDrawable)
            .setSuccessCallback(ViewableMediaAction.create(this))
            .setErrorCallback(ViewableMediaErrorCallback.create(this, primaryResolution))
            .into(this);
      }
    }
  }

  public void updateAttacherRect() {
    attacher.setImageRotation(RotationUtil.rotationFor(viewableMedia.getExifOrientation()));
    attacher.update();
  }

  /**
   * Reports a failed image load together with details about the file.
   */
  public void reportLoadFailure(MediaVariant resolution, Exception loadException) {
    // Tries to read the image bounds through a decrypting reader to show whether the file decodes.
    // Any failure there is recorded rather than thrown, leaving size null, and the stream is
    // closed either way.
    File file = viewableMedia.fileFor(resolution);
    Rect size = null;
    Exception decodeException = null;
    try (DecryptingInputStream in = EncryptedStreams.openEncryptedReader(file)) {
      size = BitmapUtils.getImageBounds(in);
    } catch (Exception e) {
      decodeException = e;
    }

    // isFile is false both for a missing path and for a directory; the file is read on the calling
    // thread.
    App.getAnalytics().track("VIEW_IMAGE_FAILED",
        "media", viewableMedia.toString(),
        "file", file,
        "file exists", file.isFile(),
        "file length", file.length(),
        "file dimensions", size,
        "exception", loadException == null ? "null" : loadException.toString(),
        "decode exception", decodeException == null ? "null" : decodeException.toString());
  }

  /**
   * Has the same effect as triggerLoad: it reloads the current item through loadImage.
   */
  public static void refreshImage(ViewableMediaView view) {
    view.loadImage();
  }
}
