package unnamed;

import com.galtetor.app.base.view.ViewableMediaView;

/**
 * Callback that asks the view to update its attacher rect on every call.
 */
public final class ViewableMediaAction implements NoArgCallback {

  private final ViewableMediaView view;

  private ViewableMediaAction(ViewableMediaView view) {
    this.view = view;
  }

  public static NoArgCallback create(ViewableMediaView view) {
    return new ViewableMediaAction(view);
  }

  @Override public void call() {
    view.updateAttacherRect();
  }
}
