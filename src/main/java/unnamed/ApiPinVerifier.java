package unnamed;

import rx.Completable;

/**
 * Always available. enroll ignores its input and always calls requestAccessCode with the same fixed
 * argument.
 */
public class ApiPinVerifier implements AuthProvider {
    private final AccountSession account;

    public ApiPinVerifier(AccountSession accountManager) {
        // Fails at construction, not on first use, when no account is given.
        this.account = Preconditions.checkNotNull(accountManager, "account manager");
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Completable enroll(String input) {
        return account.requestAccessCode(900);
    }

    @Override
    public Completable verify(String accessCode) {
        return account.authenticateWithCode(accessCode);
    }
}
