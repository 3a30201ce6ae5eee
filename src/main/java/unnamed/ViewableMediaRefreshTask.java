/*
 * Runnable that starts a load on the view through the static ViewableMediaView.triggerLoad, so the
 * load can be posted for later.
 */
package unnamed;

import com.galtetor.app.base.view.ViewableMediaView;

public final class ViewableMediaRefreshTask implements Runnable {

  private final ViewableMediaView view;

  private ViewableMediaRefreshTask(ViewableMediaView view) {
    this.view = view;
  }

  public static Runnable create(ViewableMediaView view) {
    return new ViewableMediaRefreshTask(view);
  }

  @Override public void run() {
    ViewableMediaView.triggerLoad(view);
  }
}
