/*
 * Runnable that defers ImageRequest.loadInto for one view, so that into can hand the Glide setup
 * to an executor.
 */
package unnamed;

import android.widget.ImageView;

final class ImageLoadTask implements Runnable {
  private final ImageRequest request;
  private final ImageView view;

  private ImageLoadTask(ImageRequest request, ImageView view) {
    this.request = request;
    this.view = view;
  }

  /**
   * Typed as Runnable, so callers only need to pass it to an executor.
   */
  public static Runnable create(ImageRequest request, ImageView view) {
    return new ImageLoadTask(request, view);
  }

  @Override
  public void run() {
    request.loadInto(view);
  }
}
