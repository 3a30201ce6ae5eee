/*
 * Closes the StreamModel's stream when a load ends, whether it succeeds or fails. On failure it
 * also logs and passes the exception to the request's error callback.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

class StreamLoadListener extends AbstractLoadListener<StreamModel, GlideDrawable> {
  final ImageRequest request;

  StreamLoadListener(ImageRequest request) {
    this.request = request;
  }

  @Override
  public void onLoadFailed(StreamModel model, Exception e) {
    Logger.log(e, "Display failed for %s", model.id);
    IoUtils.closeQuietly(model.stream);
    if (request.errorCallback != null) {
      request.errorCallback.call(e);
    }
  }

  @Override
  public void onLoadComplete(StreamModel model) {
    IoUtils.closeQuietly(model.stream);
  }
}
