/*
 * Presents one AccountSession under the names the account screens use. Every method forwards to
 * the session and keeps no state or checks of its own, so behaviour, threading and errors come
 * from the session. The constructor rejects a null session at once, so no later call has to handle
 * one.
 */
package unnamed;

import com.galtetor.core.endpoints.account.SignupApi;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Locale;

import rx.Completable;

/**
 * The account as the sign-in, family-vault and support screens see it: its ids, keys, locale and
 * sign-up endpoints, all read from the app's AccountSession.
 */
public class AccountManager2 {
    private final AccountSession session;

    public AccountManager2(AccountSession session) {
        this.session = Preconditions.checkNotNull(session, "session");
    }

    public String getApplicationId() {
        return session.getAppId();
    }

    /** The local private key: requests are signed with it. */
    public PrivateKey getSecret() {
        return session.getLocalPrivateKey();
    }

    public PublicKey getPublicKey() {
        return session.getLocalPublicKey();
    }

    public Locale getLocale() {
        return session.getLocale();
    }

    public SignupApi getSignupApi() {
        return session.getSignupApi();
    }

    public LocalAccount getLocalAccountRecord() {
        return session.getLocalAccount();
    }

    /** Asks the server to e-mail an access code for this address. */
    public Completable initiateLoginAsync(String email) {
        // This uses the session's logIn, and completeLogin below uses its separate login method.
        return session.logIn(email);
    }

    /** Signs in with the token and tracking id that a signup or login answered. */
    public void completeLogin(String authToken, String trackingId) {
        // Pass both values from the same server answer; they go to the session unchanged.
        session.login(authToken, trackingId);
    }

    /** Keeps the address given at signup as the account e-mail awaiting verification. */
    public void startVerification(String email) {
        // This only records the address in user settings and sends nothing.
        session.getUserSettings().setAccountEmail(email);
    }

    public EmailAddress getProfile() {
        return session.getPrimaryEmail();
    }

    public boolean isLoggedIn() {
        return session.isAuthenticated();
    }

    public String getTrackingId() {
        return session.getTrackingId();
    }

    /**
     * Returns the same session value as getApplicationId.
     */
    public String getAppId() {
        return session.getAppId();
    }

    /**
     * Reports a purchase that did not go through to the account server; finalCancellation is true
     * when the user cancelled it. Makes network calls: call off the main thread.
     */
    public void cancelPurchase(boolean finalCancellation) {
        session.cancelPurchase(finalCancellation);
    }

    public int getCloudQuota() {
        // Reads the session's limit with no conversion here.
        return session.getLimit();
    }
}
