/*
 * Runnable that calls loadGif on the view with the stored MediaItem when run, so the call can be
 * posted to a handler or an executor.
 */
package unnamed;

import com.galtetor.app.base.view.ViewableMediaView;

public final class ViewableMediaDisplayTask implements Runnable {

  private final ViewableMediaView view;
  private final MediaItem media;

  private ViewableMediaDisplayTask(ViewableMediaView view, MediaItem media) {
    this.view = view;
    this.media = media;
  }

  public static Runnable create(ViewableMediaView view, MediaItem media) {
    return new ViewableMediaDisplayTask(view, media);
  }

  @Override public void run() {
    view.loadGif(media);
  }
}
