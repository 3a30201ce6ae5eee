/*
 * Glide view target that shows the loaded drawable in the ImageView and then runs the request's
 * success callback, if one is set.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import android.widget.ImageView;

class ImageLoadTarget extends GlideDrawableImageViewTarget {
  final ImageRequest request;

  ImageLoadTarget(ImageRequest request, ImageView target) {
    super(target);
    this.request = request;
  }

  @Override
  protected void setResource(GlideDrawable resource) {
    // The drawable is set first, so the callback runs with the image already displayed.
    super.setResource(resource);
    if (request.successCallback != null) {
      request.successCallback.call();
    }
  }
}
