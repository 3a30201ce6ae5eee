package unnamed;

/**
 * Casts the error to Throwable and passes it to onResetError.
 */
final class ResetErrorAction implements htv {
    private final PinReminderPresenter presenter;

    private ResetErrorAction(PinReminderPresenter presenter) {
        this.presenter = presenter;
    }

    public static htv create(PinReminderPresenter presenter) {
        return new ResetErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onResetError((Throwable) throwable);
    }
}
