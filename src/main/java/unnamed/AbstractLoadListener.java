/*
 * Adapts Glide's request listener callbacks to two simpler hooks. A failure passes on the model
 * and the exception, and a ready resource passes on only the model.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

abstract class AbstractLoadListener<T, R> implements RequestListener<T, R> {
  @Override
  public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
    onLoadFailed(model, e);
    // Returning false lets Glide go on with its default handling of the target.
    return false;
  }

  @Override
  public boolean onResourceReady(R resource, T model, Target<R> target,
      boolean isFromMemoryCache, boolean isFirstResource) {
    onLoadComplete(model);
    return false;
  }

  public abstract void onLoadComplete(T model);

  public abstract void onLoadFailed(T model, Exception e);
}
