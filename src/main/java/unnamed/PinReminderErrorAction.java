package unnamed;

/**
 * Casts the error to Throwable and reports it with the email; a non-Throwable argument throws
 * ClassCastException.
 */
final class PinReminderErrorAction implements htv {
    private final PinReminderPresenter presenter;
    private final String pin;

    private PinReminderErrorAction(PinReminderPresenter presenter, String pin) {
        this.presenter = presenter;
        this.pin = pin;
    }

    public static htv create(PinReminderPresenter presenter, String pin) {
        return new PinReminderErrorAction(presenter, pin);
    }

    @Override
    public void call(Object throwable) {
        presenter.onReminderError(pin, (Throwable) throwable);
    }
}
