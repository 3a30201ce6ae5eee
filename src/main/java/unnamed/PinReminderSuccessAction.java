/*
 * RxJava completion callback that hands the string captured at creation to the presenter's
 * onReminderSaved once the reminder request completes.
 */
package unnamed;

import rx.functions.Action0;

final class PinReminderSuccessAction implements Action0 {
    private final PinReminderPresenter presenter;
    private final String pin;

    private PinReminderSuccessAction(PinReminderPresenter presenter, String pin) {
        this.presenter = presenter;
        this.pin = pin;
    }

    public static Action0 create(PinReminderPresenter presenter, String pin) {
        return new PinReminderSuccessAction(presenter, pin);
    }

    @Override
    public void call() {
        presenter.onReminderSaved(pin);
    }
}
