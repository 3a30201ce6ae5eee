/*
 * Adapts AccountSession to AuthProvider: it always reports itself available, enrolls by logging in
 * with the given PIN and verifies by redeeming an access code.
 */
package unnamed;

import rx.Completable;

public class AccountPinVerifier implements AuthProvider {
    private final AccountSession account;

    public AccountPinVerifier(AccountSession account) {
        this.account = account;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Completable enroll(String pin) {
        return account.logIn(pin);
    }

    @Override
    public Completable verify(String accessCode) {
        return account.redeemAccessCode(accessCode);
    }
}
