/*
 * Rx Action1 error handler that passes the failure, along with the MediaVariant being loaded, to
 * the view's reportLoadFailure.
 */
package unnamed;

import rx.functions.Action1;

import com.galtetor.app.base.view.ViewableMediaView;

public final class ViewableMediaErrorCallback implements Action1 {

  private final ViewableMediaView view;
  private final MediaVariant source;

  private ViewableMediaErrorCallback(ViewableMediaView view, MediaVariant source) {
    this.view = view;
    this.source = source;
  }

  public static Action1 create(ViewableMediaView view, MediaVariant source) {
    return new ViewableMediaErrorCallback(view, source);
  }

  /**
   * The cast admits only Exception subclasses; an Error delivered here would throw
   * ClassCastException.
   */
  @Override public void call(Object throwable) {
    view.reportLoadFailure(source, (Exception) throwable);
  }
}
