/*
 * Runnable that calls showGif on the view with the stored MediaItem when run, so the call can be
 * posted for later.
 */
package unnamed;

import com.galtetor.app.base.view.ViewableMediaView;

public final class ViewableMediaHideTask implements Runnable {

  private final ViewableMediaView view;
  private final MediaItem media;

  private ViewableMediaHideTask(ViewableMediaView view, MediaItem media) {
    this.view = view;
    this.media = media;
  }

  public static Runnable create(ViewableMediaView view, MediaItem media) {
    return new ViewableMediaHideTask(view, media);
  }

  @Override public void run() {
    view.showGif(media);
  }
}
