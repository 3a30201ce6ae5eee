package unnamed;

import android.widget.ImageView;

/**
 * Target that fires the request's optional success callback once the image has been handed to the
 * view.
 */
class ImageLoadTarget extends ImageViewTarget {
  final ImageRequest request;

  ImageLoadTarget(ImageRequest request, ImageView target) {
    super(target);
    this.request = request;
  }

  @Override
  protected void onResourceReady(ImageResult resource) {
    // The superclass sets the image before the success callback runs.
    super.onResourceReady(resource);
    if (request.successCallback != null) {
      request.successCallback.call();
    }
  }
}
