/*
 * RxJava error callback that casts the object it receives to Throwable and hands it to the
 * presenter's onResetError.
 */
package unnamed;

import rx.functions.Action1;

final class ResetErrorAction implements Action1 {
    private final PinReminderPresenter presenter;

    private ResetErrorAction(PinReminderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PinReminderPresenter presenter) {
        return new ResetErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onResetError((Throwable) throwable);
    }
}
