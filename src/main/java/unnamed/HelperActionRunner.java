package unnamed;

/**
 * Hands the wrapped action to helper.dismissProgressThen instead of running it directly.
 */
final class HelperActionRunner implements htu {

  private final MediaSelectionController helper;
  private final htu action;

  private HelperActionRunner(MediaSelectionController helper, htu action) {
    this.helper = helper;
    this.action = action;
  }

  public static htu create(MediaSelectionController helper, htu action) {
    return new HelperActionRunner(helper, action);
  }

  @Override
  public void call() {
    helper.dismissProgressThen(action);
  }
}
