/*
 * Migration version 9 signs up an account that is in the LOCAL state. It uses the session email,
 * or else the device account email. Accounts in any other state pass at once. The result comes
 * back through SignupSuccessConsumer and SignupErrorConsumer, which set signedUp before canMigrate
 * reads it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.galtetor.app.App;
import rx.schedulers.Schedulers;

public class SignupMigration extends MigrationTask {
    private final AccountSession accountManager;
    private final Context context;
    /**
     * Written by the two consumers during the blocking subscribe and read immediately afterwards.
     */
    private boolean signedUp;

    public SignupMigration(Context context, AccountSession accountManager) {
        this.accountManager = Preconditions.checkNotNull(accountManager, "account manager");
        this.context = Preconditions.checkNotNull(context, "context");
    }

    @Override
    public boolean canMigrate() {
        boolean canMigrate = true;
        if (accountManager.getAccountState() == AccountState.LOCAL) {
            canMigrate = false;

            String email = accountManager.getEmail();
            // When neither the session nor UserInfoUtils gives an email, the method returns false
            // without attempting sign-up.
            if (TextUtils.isEmpty(email)) {
                email = UserInfoUtils.getAccountEmail(context);

                if (TextUtils.isEmpty(email)) {
                    Logger.info("Cannot migrate, user has no email on record!");
                    return false;
                }
            }

            try {
                Logger.debug("Signing up with %s", email);

                SignupRepository repository = new SignupRepository(new AccountManager2(accountManager), App.getHttpClient());
                // The sign-up runs on the io scheduler, but the blocking subscribe waits on the
                // calling thread, so signedUp is set before the next line reads it.
                // toSingleDefault turns completion into one TRUE value, so the success consumer
                // fires. A stream error goes to the error consumer. Any other Throwable is caught
                // below and leaves canMigrate false.
                repository.signup(email, null, true)
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault((Object) Boolean.TRUE)
                        .toObservable()
                        .cache()
                        .toBlocking()
                        .subscribe(SignupSuccessConsumer.create(this), SignupErrorConsumer.create(this));

                canMigrate = signedUp;
            } catch (Throwable e) {
                // sign-up failed, so the migration is reported as not done
            }
        }

        return canMigrate;
    }

    void onSignUpSuccess(Object response) {
        signedUp = true;
    }

    void onSignUpError(Throwable e) {
        signedUp = false;
    }

    @Override
    public int getVersion() {
        return 9;
    }
}
