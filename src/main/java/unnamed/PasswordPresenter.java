/*
 * Drives a two-step code flow. The constructor shows the account's first email, or an empty
 * string, and disables the camera flag. submit requests an access code, and changePassword
 * authenticates with the code entered. Both calls subscribe on the io scheduler and report on the
 * Android main thread, and each maps its failure to a string resource for the view. After a
 * successful authentication, syncManifest blanks the folder passwords in both the main manifest
 * source and the fake media manifest.
 */
package unnamed;

import com.galtetor.app.R;
import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests a code for the account and, once a code is accepted, clears the folder passwords.
 */
public class PasswordPresenter {
    private final BreakinAlertsView view;
    private final AccountComponent accountLogManifest;
    private final AccountSession accountManager;

    public PasswordPresenter(BreakinAlertsView view) {
        this(view, AccountManifestManager.getInstance().getStore(), App.getAccount());
    }

    public PasswordPresenter(BreakinAlertsView view, AccountComponent accountLogManifest, AccountSession accountManager) {
        this.view = Preconditions.checkNotNull(view, "view");
        this.accountLogManifest = Preconditions.checkNotNull(accountLogManifest, "account log manifest");
        this.accountManager = Preconditions.checkNotNull(accountManager, "account manager");

        List<EmailAddress> emailAddress = accountLogManifest.getEmails();
        // A null or empty email list falls through to an empty message rather than failing on
        // get(0).
        if (emailAddress != null && emailAddress.size() > 0) {
            view.showMessage(emailAddress.get(0).getEmail());
        } else {
            view.showMessage("");
        }
        view.setCameraEnabled(false);
    }

    public void validateInput(CharSequence password) {
        // The flag is on only at exactly four characters: "123" gives false, "1234" gives true and
        // "12345" gives false.
        view.setCameraEnabled(password.length() == 4);
    }

    /**
     * Requests a code for the account. When completed, it hides the loading indicator.
     */
    public void submit() {
        view.setSwitchChecked(false);
        view.showLoading();

        accountManager.requestAccessCode(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideProgress, this::showError);
    }

    void hideProgress() {
        // The false flag is paired with -1 in place of a message resource.
        view.setAlertEnabled(false, -1);
    }

    void showError(Throwable ex) {
        int message = R.string.email_not_valid;

        // Any error defaults to email_not_valid. Only an ApiException whose isServerError() is
        // true becomes verification_bad_token.
        if (ex instanceof ApiException) {
            if (((ApiException) ex).isServerError()) {
                message = R.string.verification_bad_token;
            }
        }

        view.setAlertEnabled(true, message);
        view.setSwitchChecked(true);
    }

    public void changePassword(String oldPassword) {
        view.setFlagChecked(false);
        view.hideLoading();

        accountManager.authenticateWithCode(oldPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPasswordChanged, this::showChangeError);
    }

    void onPasswordChanged() {
        // syncManifest subscribes on the io scheduler, so the view is updated without waiting for
        // the folder passwords to be cleared.
        syncManifest();
        view.setNotifyEnabled(false, -1);
    }

    void showChangeError(Throwable ex) {
        int message = R.string.account_offline;

        if (ex instanceof ApiException) {
            ApiException apiException = (ApiException) ex;
            // Status 400 maps to server_invalid_request and 406 to request_not_acceptable. Any
            // other status keeps account_offline when isServerError() is true and becomes
            // email_not_valid otherwise.
            switch (apiException.getStatusCode()) {
                case 400:
                    message = R.string.server_invalid_request;
                    break;
                case 406:
                    message = R.string.request_not_acceptable;
                    break;
                default:
                    // Server errors are reported as offline.
                    if (!apiException.isServerError()) {
                        message = R.string.email_not_valid;
                    }
                    break;
            }
        } else if (ex instanceof IOException || ex instanceof TimeoutException) {
            message = R.string.account_offline;
        } else {
            message = R.string.email_not_valid;
        }

        view.setNotifyEnabled(true, message);
        view.setFlagChecked(true);
    }

    private void syncManifest() {
        // Clear the passwords of all folders in the media manifests
        App.getManifestRepo().getManifestSource()
                .mergeWith(App.getManifestRepo().getMediaManifest(MediaManifestType.FAKE))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .subscribe(manifest -> {
                    // The folder edits run inside performUpdates, and toBlocking().forEach visits
                    // every folder record before that block returns.
                    manifest.performUpdates(10020, () -> {
                        manifest.records().ofType(FolderRecord.class).toBlocking()
                                .forEach(folderRecord -> {
                                    // Only folders with a non-null, non-empty password are
                                    // rewritten, so folders that already have none are left
                                    // untouched.
                                    if (folderRecord.password() != null && !folderRecord.password().isEmpty())
                                        folderRecord.setPassword("");
                                });
                    });
                }, Throwable::printStackTrace);
    }
}
