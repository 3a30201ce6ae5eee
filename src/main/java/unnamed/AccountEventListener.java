/*
 * Wraps the account manager as an RxJava Action1 so it can subscribe to the cache observable.
 */
package unnamed;

import rx.functions.Action1;

final class AccountEventListener implements Action1 {

    private final AccountManifestManager manager;

    private AccountEventListener(AccountManifestManager manager) {
        this.manager = manager;
    }

    public static Action1 create(AccountManifestManager manager) {
        return new AccountEventListener(manager);
    }

    @Override
    public void call(Object object) {
        // The cast expects every emitted object to be a StreamEvent; any other type throws
        // ClassCastException.
        manager.onAccountEvent((StreamEvent)object);
    }
}
