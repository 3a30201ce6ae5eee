/*
 * Runnable that calls the presenter's deletePrivateCloud, which turns sync off only when the
 * current manifest has no bytes left to download.
 */
package unnamed;


public final class DeleteRunnable implements Runnable {
  private final PrivateCloudPresenter presenter;

  private DeleteRunnable(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(PrivateCloudPresenter presenter) {
    return new DeleteRunnable(presenter);
  }

  @Override
  public void run() {
    presenter.deletePrivateCloud();
  }
}
