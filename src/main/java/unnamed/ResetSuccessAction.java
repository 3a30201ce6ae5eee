package unnamed;

/**
 * Reports a successful code check back to the presenter.
 */
final class ResetSuccessAction implements htu {
    private final PinReminderPresenter presenter;

    private ResetSuccessAction(PinReminderPresenter presenter) {
        this.presenter = presenter;
    }

    public static htu create(PinReminderPresenter presenter) {
        return new ResetSuccessAction(presenter);
    }

    @Override
    public void call() {
        presenter.onResetSuccess();
    }
}
