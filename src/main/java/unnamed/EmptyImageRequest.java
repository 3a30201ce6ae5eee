/*
 * Provides an ImageRequest whose overridden setters store nothing and return itself, and whose
 * into does nothing. Callers can chain and load without checking whether building the real request
 * failed.
 */
package unnamed;

import rx.functions.Action0;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import rx.functions.Action1;

/**
 * An ImageRequest that does nothing when {@link #into(ImageView)} is called.
 * Return this (from a factory method, for example) when ImageRequest construction
 * failed.
 */
class EmptyImageRequest extends ImageRequest {
  public EmptyImageRequest() {
    // The null file is never read, because into is overridden below; the base into would call
    // file.exists() on it.
    super(null, false);
  }

  @Override
  public ImageRequest setPlaceholder(Drawable placeholder) {
    return this;
  }

  @Override
  public ImageRequest setCenterCrop() {
    return this;
  }

  @Override
  public ImageRequest setFitCenter() {
    return this;
  }

  @Override
  public ImageRequest setFullSize() {
    return this;
  }

  @Override
  public ImageRequest setCacheResultOnly() {
    return this;
  }

  @Override
  public ImageRequest setErrorCallback(Action1<Exception> callback) {
    return this;
  }

  @Override
  public ImageRequest setSuccessCallback(Action0 callback) {
    return this;
  }

  /**
   * setSize, setNoAnimate and setOverlay are not overridden, so they still store values in the
   * base fields, which nothing reads since into does nothing.
   */
  @Override
  public ImageRequest setRotation(int degrees) {
    return this;
  }

  @Override
  public ImageRequest setThumbnail(File thumbnail) {
    return this;
  }

  @Override
  public void into(ImageView target) {
    // No-op
  }
}
