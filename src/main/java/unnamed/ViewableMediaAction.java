/*
 * Rx Action0 that tells a ViewableMediaView to recompute its attacher rectangle when invoked. The
 * factory returns it typed as Action0.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.base.view.ViewableMediaView;

public final class ViewableMediaAction implements Action0 {

  private final ViewableMediaView view;

  private ViewableMediaAction(ViewableMediaView view) {
    this.view = view;
  }

  public static Action0 create(ViewableMediaView view) {
    return new ViewableMediaAction(view);
  }

  @Override public void call() {
    view.updateAttacherRect();
  }
}
