package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.galtetor.app.App;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Map;
import java.util.UUID;
import timber.log.Timber;

/**
 * Account values held on the device under numeric local keys: 1 state, 2 app id, 3 auth token, 4
 * tracking id, 100 device id, 101/102 local key pair, 103 account public key.
 */
public class LocalAccount extends AccountBaseRequest {
    private ApiClient signer;

    /*package*/ LocalAccount(final AccountComponent component) {
        super(component, AccountType.LOCAL_ACCOUNT);
    }

    /*package*/ LocalAccount(final AccountComponent component,
                             final Map<Long, Object> fromValues) {
        super(component, fromValues);
        // The signer needs the app id and private key, so it is built only after super has loaded
        // the values. The one-argument constructor builds none; fromPreferences calls initSigner
        // once the values are filled.
        initSigner();
    }

    /*package*/ LocalAccount(final AccountComponent component,
                             final Map<Long, Object> fromValues,
                             final boolean overwrite) {
        super(component, fromValues, overwrite);
        initSigner();
    }

    /**
     * Reads the app id and private key at call time; a later change to either does not reach the
     * signer until this runs again.
     */
    private void initSigner() {
        signer = new ApiClient(getAppId(), getLocalPrivateKey());
    }

    public ApiClient getSigner() {
        return signer;
    }

    @Override
    protected boolean canSync() {
        // This account is never synced.
        return false;
    }

    public boolean isVerified() {
        return getState() == AccountState.VERIFIED;
    }

    public AccountState getState() {
        // A missing or unknown stored code falls back to INITIAL.
        return AccountState.fromCode(getLocalLong(1L, AccountState.INITIAL.getValue()))
                .or(AccountState.INITIAL);
    }

    public void setupAsync(final String authToken, final String token) {
        // The login is applied by LoginTask when the component runs the update, not on this
        // thread.
        getComponent().runUpdate(this, true, LoginTask.of(this, authToken, token));
    }

    /*package*/ void applyLogin(final String authToken,
                                final String token) {
        setAuthToken(authToken);
        setAccountTrackingId(token);
        // Null removes key 210, so getPendingAction then reports INITIAL.
        setPendingAction(null);
        setState(AccountState.VERIFIED);
        setPendingLogin(false);
        setSkippedAccountCreation(false);
        setLocalOnly(true);
    }

    public void resetAsync() {
        getComponent().runUpdate(this, true, ResetAccountTask.of(this));
    }

    /*package*/ void reset() {
        // Unlike applyLogin, this leaves the local-only flag and the keys as they are, and sets
        // the pending action to INITIAL explicitly.
        setAuthToken(null);
        setAccountTrackingId(null);
        setPendingAction(PendingAction.INITIAL);
        setState(AccountState.INITIAL);
        setPendingLogin(false);
        setSkippedAccountCreation(false);
    }

    public boolean setState(AccountState state) {
        return setLocalValue(1L, state.getValue());
    }

    public String getAppId() {
        return getLocalString(2L);
    }

    private boolean setAppId(String val) {
        return setLocalValue(2L, val);
    }

    public boolean generateAppId() {
        String newId = UUID.randomUUID().toString();
        return getLocalAccount().setAppId(newId);
    }

    public String getAccountTrackingId() {
        return getLocalString(4L, null);
    }

    public boolean setAccountTrackingId(String val) {
        return setLocalValue(4L, val);
    }

    public String getAuthToken() {
        return getLocalString(3L, null);
    }

    public boolean setAuthToken(String val) {
        return setLocalValue(3L, val);
    }

    /**
     * Cached under key 100 on first read. If ANDROID_ID is null, "<no-id>" is stored, and later
     * calls return it without asking again.
     */
    public String getDeviceId() {
        String id = getLocalString(100L);
        if (id == null) {
            id = Settings.Secure.getString(App.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            id = id == null ? "<no-id>" : id;
            setLocalValue(100L, id);
        }

        return id;
    }

    public PublicKey getLocalPublicKey() {
        PublicKey resp = null;
        // A missing key passes an empty string to the decoder; any decoding failure is logged and
        // null is returned.
        final String publicKeyBase64 = getLocalString(101L, "");
        try {
            resp = RsaKeyUtils.decodePublicKey(publicKeyBase64);
        } catch (final GeneralSecurityException e) {
            Timber.e(e, "Error decoding local-public-key from base64");
        }

        return resp;
    }

    public PrivateKey getLocalPrivateKey() {
        PrivateKey resp = null;
        // Same rules as the public key: missing means an empty string, and failure means null.
        final String privateKeyBase64 = getLocalString(102L, "");
        try {
            resp = RsaKeyUtils.decodePrivateKey(privateKeyBase64);
        } catch (final GeneralSecurityException e) {
            Timber.e(e, "Error decoding local-private-key from base64");
        }

        return resp;
    }

    public PublicKey getAccountPublicKey() {
        final String publicKeyBase64 = getLocalString(103L, "");
        // An empty value returns null without trying to decode.
        if (!publicKeyBase64.isEmpty()) {
            try {
                return RsaKeyUtils.decodePublicKey(publicKeyBase64);
            } catch (final GeneralSecurityException e) {
                Timber.e(e, "Error decoding account-public-key from base64");
            }
        }

        return null;
    }

    public boolean setAccountPublicKey(final PublicKey key) {
        String encoded;
        try {
            encoded = RsaKeyUtils.encodePublicKey(key);
        } catch (final GeneralSecurityException e) {
            Timber.e(e, "Failed to encode a public key as base64");
            // Nothing is stored when encoding fails.
            return false;
        }

        return setLocalValue(103L, encoded);
    }

    public String getAccountEmail() {
        return getLocalString(211L, null);
    }

    public void setAccountEmail(String val) {
        // Null removes the value instead of storing null.
        if (val != null) {
            setLocalValue(211L, val);
        } else {
            removeLocalValue(211L);
        }
    }

    public PendingAction getPendingAction() {
        // The -1 default matches no action, so a missing value reads as INITIAL.
        return PendingAction.fromValue(getLocalInt(210L, -1)).or(PendingAction.INITIAL);
    }

    public void setPendingAction(PendingAction action) {
        if (action != null) {
            setLocalValue(210L, action.value);
        } else {
            removeLocalValue(210L);
        }
    }

    public boolean isPendingLogin() {
        return getLocalBoolean(202L, false);
    }

    public boolean setPendingLogin(boolean val) {
        return setLocalValue(202L, val);
    }

    public boolean isLocalOnly() {
        return getLocalBoolean(206L);
    }

    public boolean setLocalOnly(boolean val) {
        return setLocalValue(206L, val);
    }

    public boolean isSkippedAccountCreation() {
        return getLocalBoolean(201L, false);
    }

    public boolean setSkippedAccountCreation(boolean val) {
        return setLocalValue(201L, val);
    }

    public void setAccountCreated(boolean val) {
        setLocalValue(205L, val);
    }

    /**
     * One-shot flag read when the account manifest first syncs after a login: wifi-only backup is
     * switched off once, then the flag is cleared.
     */
    public boolean shouldDisableWifiSyncOnLogin() {
        return getLocalBoolean(204L, true);
    }

    public boolean setShouldDisableWifiSyncOnLogin(boolean val) {
        return setLocalValue(204L, val);
    }

    // Builds the local account from the values kept in the account shared preferences.
    protected static LocalAccount fromPreferences(AccountComponent component) {
        final LocalAccount account = new LocalAccount(component);
        // Copies the values kept in the older shared preferences file into local keys.
        final SharedPreferences p = App.getInstance().getSharedPreferences("com.brivelor.safe.accounts", 0);

        String applicationId = p.getString("application-id", "");
        // A missing or empty app id gets a fresh random UUID.
        if (applicationId.isEmpty()) {
            applicationId = UUID.randomUUID().toString();
            Timber.w("appId initialized to %s", applicationId);
        }

        account.setAppId(applicationId);
        account.setAccountTrackingId(p.getString("account-tracking-id", null));
        account.setAuthToken(p.getString("auth-token", null));

        // keys need some consideration as well
        String privKey = p.getString("private-key", "");
        // fall back to the misspelled key name
        if (privKey.isEmpty()) {
            privKey = p.getString("privte-key", "");
        }

        String pubKey = p.getString("public-key", "");
        // A new pair is made unless both halves are present. A lone private key is first kept
        // under key 203 so it is not lost when it is replaced.
        if (pubKey.isEmpty() || privKey.isEmpty()) {
            if (!privKey.isEmpty()) {
                account.setLocalValue(203L, privKey);
                Timber.e("Missing public key! priv key len %s", privKey.length());
            }

            Timber.d("creating new key pair");
            final KeyPair keyPair;
            try {
                keyPair = RsaKeyUtils.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                // Without a key pair no signer can be built, so this fails hard.
                throw new IllegalStateException("Failed to generate a keypair - cannot continue using Lockbox", e);
            }
            try {
                pubKey = RsaKeyUtils.encodePublicKey(keyPair.getPublic());
                privKey = RsaKeyUtils.encodePrivateKey(keyPair.getPrivate());
            } catch (final GeneralSecurityException e) {
                Timber.e(e, "Problem converting keys to string for persistence");
                throw new RuntimeException(e);
            }
        }

        account.setLocalValue(102L, privKey);
        account.setLocalValue(101L, pubKey);
        // May store null when no account public key was saved.
        account.setLocalValue(103L, p.getString("account-public-key", null));

        // Account State
        final String accountState = p.getString("account-state", null);
        AccountState state = AccountState.INITIAL;
        if (accountState != null) {

            try {
                // valueOf matches the constant name, e.g. "VERIFIED". Any other string throws, is
                // logged, and leaves the state INITIAL.
                switch (StoredAccountState.valueOf(accountState)) {
                    case  INITIAL:
                        state = AccountState.INITIAL;
                        break;
                    // Both older states map to LOCAL.
                    case ANONYMOUS:
                    case UNVERIFIED:
                        state = AccountState.LOCAL;
                        break;
                    case VERIFIED:
                        state = AccountState.VERIFIED;
                        break;
                    case LOCKED:
                        state = AccountState.LOCKED;
                        break;
                }
            } catch (final IllegalArgumentException e) {
                Timber.d(e,"Could not get account state %s", accountState);
            }
        }

        account.setLocalValue(1L, state.getValue());
        // pending login
        account.setPendingLogin(p.getBoolean("pending-login", false));
        final boolean existingSkip = p.getBoolean("skipped-account-creation", false); // default to false.
        // a local account always counts as having skipped account creation
        final boolean checkSkip = state == AccountState.LOCAL || existingSkip;
        account.setSkippedAccountCreation(checkSkip);

        // Always marked as created.
        account.setAccountCreated(true);
        Timber.d("Computed state %s", state);
        // Built last, so the signer sees the app id and private key stored above.
        account.initSigner();
        return account;
    }
}
