/*
 * RxJava completion callback that calls the presenter's onResetSuccess when the reset request
 * completes.
 */
package unnamed;

import rx.functions.Action0;

final class ResetSuccessAction implements Action0 {
    private final PinReminderPresenter presenter;

    private ResetSuccessAction(PinReminderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(PinReminderPresenter presenter) {
        return new ResetSuccessAction(presenter);
    }

    @Override
    public void call() {
        presenter.onResetSuccess();
    }
}
