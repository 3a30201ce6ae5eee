/*
 * Runnable handed to UpgradeDialogs by onGetMoreSpaceClick. When run it calls the presenter's
 * enableSpaceSaver, which may still only show a warning.
 */
package unnamed;


final class SpaceSaverRunnable implements Runnable {
  private final PrivateCloudPresenter presenter;

  private SpaceSaverRunnable(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(PrivateCloudPresenter presenter) {
    return new SpaceSaverRunnable(presenter);
  }

  @Override
  public void run() {
    presenter.enableSpaceSaver();
  }
}
