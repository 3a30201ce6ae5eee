/*
 * RxJava error callback that casts the object it receives to Throwable. It passes that Throwable,
 * along with the string captured at creation, to the presenter's onReminderError.
 */
package unnamed;

import rx.functions.Action1;

final class PinReminderErrorAction implements Action1 {
    private final PinReminderPresenter presenter;
    private final String pin;

    private PinReminderErrorAction(PinReminderPresenter presenter, String pin) {
        this.presenter = presenter;
        this.pin = pin;
    }

    public static Action1 create(PinReminderPresenter presenter, String pin) {
        return new PinReminderErrorAction(presenter, pin);
    }

    @Override
    public void call(Object throwable) {
        presenter.onReminderError(pin, (Throwable) throwable);
    }
}
