/*
 * Wraps SecretDoorPresenter.toggleSecretDoor in a Runnable so the presenter can pass the toggle to
 * UpgradeDialogs.runOrShowUpgrade as a deferred action.
 */
package unnamed;

final class SecretDoorRunnable implements Runnable {

    private final SecretDoorPresenter presenter;

    private SecretDoorRunnable(SecretDoorPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SecretDoorPresenter presenter) {
        return new SecretDoorRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.toggleSecretDoor();
    }
}
