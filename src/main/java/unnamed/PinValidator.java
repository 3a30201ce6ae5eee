/*
 * Judges typed input against the stored master password and, when the account has the fake-PIN
 * feature and it is enabled, a fake master password. It returns SUCCESS on an exact match of
 * either, FAILURE when the input is only a leading part of either, and NONE when it is a prefix of
 * neither or no master password is stored.
 */
package unnamed;

import android.content.Context;

public class PinValidator implements LockScreenFactory {
    private final AccountSession accountSession;
    private final PinPrefs pinPrefs;

    public PinValidator(AccountSession accountSession, PinPrefs pinPrefs) {
        this.accountSession = Preconditions.checkNotNull(accountSession, "account manager");
        this.pinPrefs = Preconditions.checkNotNull(pinPrefs);
    }

    @Override
    public UnlockResult createScreen(Context context, LockType info, String enteredPassword) {
        // Inputs shorter than 4 characters are never compared with the passwords: patterns get
        // NONE, other lock types FAILURE.
        if (enteredPassword.length() < 4) {
            return info == LockType.PATTERN ? UnlockResult.NONE : UnlockResult.FAILURE;
        } else {
            String masterPassword = pinPrefs.getMasterPassword();
            String fakeMasterPassword = null;
            if (accountSession.hasFeature(Feature.FAKE_PIN) && pinPrefs.isFakePinEnabled()) {
                fakeMasterPassword = pinPrefs.getFakeMasterPassword();
            }
            // With no stored master password nothing can match, not even the fake one.
            if (masterPassword == null) {
                return UnlockResult.NONE;
            } else {
                // Example with master 123456 and no fake: 123456 gives SUCCESS, 1234 gives FAILURE
                // as a prefix, and 1299 gives NONE.
                boolean realMatch = masterPassword.startsWith(enteredPassword);
                boolean fakeMatch = fakeMasterPassword != null && fakeMasterPassword.startsWith(enteredPassword);
                if (enteredPassword.equals(pinPrefs.getMasterPassword())) {
                    // This is the real password, login!
                    return UnlockResult.SUCCESS;
                } else if (enteredPassword.equals(fakeMasterPassword)) {
                    // This is the fake password, login!
                    return UnlockResult.SUCCESS;
                } else {
                    if (!realMatch && !fakeMatch) {
                        return UnlockResult.NONE;
                    } else {
                        return UnlockResult.FAILURE;
                    }
                }
            }
        }
    }
}
