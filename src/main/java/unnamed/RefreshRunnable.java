/*
 * Runnable posted to the main thread by the presenter's scheduleRefresh. It calls refreshCounts to
 * show zero used space and the paused count.
 */
package unnamed;


final class RefreshRunnable implements Runnable {
  private final PrivateCloudPresenter presenter;

  private RefreshRunnable(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(PrivateCloudPresenter presenter) {
    return new RefreshRunnable(presenter);
  }

  @Override
  public void run() {
    presenter.refreshCounts();
  }
}
