/*
 * Stores lock-screen settings, face-down lock behaviour, PIN entry counters and the real and fake
 * master passwords. Most values live in the default shared preferences through PreferencesBase. A
 * second, named preferences file holds older PIN entries, and the password getters read them only
 * when the current key is absent. Setters write only the current keys and never touch the legacy
 * file, so once a password is saved the legacy value is no longer read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class PinPrefs extends PreferencesBase {
    /**
     * A separate preferences file opened in private mode; this class only reads it, as a fallback
     * for the password getters.
     */
    private final SharedPreferences legacyPrefs;

    public PinPrefs(Context context) {
        super(context);
        legacyPrefs = context.getSharedPreferences("com.brivelor.galtetor.preferences", Context.MODE_PRIVATE);
    }

    public LockType getLockType() {
        // The default is PIN's id, and a stored id that from rejects also falls back to PIN, so
        // this never returns null.
        LockType lockType = LockType.from(getPrefs().getInt("pref_lock_type", LockType.PIN.id));
        return lockType == null ? LockType.PIN : lockType;
    }

    public void setLockType(LockType lockType) {
        getEditor().putInt("pref_lock_type", lockType.id).apply();
    }

    public boolean isHideTouches() {
        return getPrefs().getBoolean("pref_hide_touches", false);
    }

    public void setHideTouches(boolean hide) {
        getEditor().putBoolean("pref_hide_touches", hide).apply();
    }

    public boolean isFingerPinEnabled() {
        return getPrefs().getBoolean("pref_finger_pin", false);
    }

    public void setFingerPinEnabled(boolean enabled) {
        getEditor().putBoolean("pref_finger_pin", enabled).apply();
    }

    public boolean isFaceDownLock() {
        return getPrefs().getBoolean("pref_face_down_lock", false);
    }

    public void setFaceDownLock(boolean faceDownLock) {
        getEditor().putBoolean("pref_face_down_lock", faceDownLock).apply();
    }

    public String getFaceDownLockAction() {
        // CLOSE_APP is returned when no action has been stored.
        return getPrefs().getString("pref_face_down_lock_action", "CLOSE_APP");
    }

    public void setFaceDownLockAction(String action) {
        // Rejects any action FaceDownDetector does not recognize before writing, so this setter
        // never stores an unrecognized action.
        if (!FaceDownDetector.isValidAction(action)) {
            throw new IllegalArgumentException("Unknown action " + action);
        }
        getEditor().putString("pref_face_down_lock_action", action).apply();
    }

    public void setFaceDownLockIntent(String intent) {
        getEditor().putString("pref_face_down_lock_intent", intent).apply();
    }

    public String getFaceDownLockIntent() {
        // A missing intent reads as an empty string, while a missing label below reads as null.
        return getPrefs().getString("pref_face_down_lock_intent", "");
    }

    public String getFaceDownLockIntentLabel() {
        return getPrefs().getString("pref_face_down_lock_intent_label", null);
    }

    public void setFaceDownLockIntentLabel(String label) {
        getEditor().putString("pref_face_down_lock_intent_label", label).apply();
    }

    public boolean isPinTimeout() {
        return getPrefs().getBoolean("pref_pin_timeout", false);
    }

    public void setPinTimeout(boolean enabled) {
        getEditor().putBoolean("pref_pin_timeout", enabled).apply();
    }

    /**
     * The lock time, unlock time and tries counters all read 0 when never written.
     */
    public void setPinEntryLockTime(long pinEntryLockTime) {
        getEditor().putLong("pin-entry-lock-time", pinEntryLockTime).apply();
    }

    public long getPinEntryLockTime() {
        return getPrefs().getLong("pin-entry-lock-time", 0);
    }

    public void setPinEntryUnlockTime(long pinEntryUnlockTime) {
        getEditor().putLong("pin-entry-unlock-time", pinEntryUnlockTime).apply();
    }

    public long getPinEntryUnlockTime() {
        return getPrefs().getLong("pin-entry-unlock-time", 0);
    }

    public void setPinEntryTries(int tries) {
        getEditor().putInt("pin-entry-number-of-tries", tries).apply();
    }

    public int getPinEntryTries() {
        return getPrefs().getInt("pin-entry-number-of-tries", 0);
    }

    public String getMasterPassword() {
        // Lookup order: the current key first; if it is absent, the legacy encoded key, decoded;
        // if that is absent too, the legacy plain key. The result is null when none of them
        // exists.
        String value = getPrefs().getString("master-password", null);
        if (value == null) {
            String encoded = legacyPrefs.getString("preference-pin-final-2", null);
            if (encoded != null) {
                value = decodeLegacyPin(encoded);
            } else {
                value = legacyPrefs.getString("preference-pin-final", null);
            }
        }
        return value;
    }

    public void setMasterPassword(String password) {
        // commit writes synchronously before returning, unlike the apply calls elsewhere in this
        // class, so the new password is stored by the time this method ends.
        getEditor().putString("master-password", password).commit();
    }

    public boolean isFakePinEnabled() {
        return getPrefs().getBoolean("pref_fake_pin", false);
    }

    public void setFakePinEnabled(boolean enabled) {
        getEditor().putBoolean("pref_fake_pin", enabled).apply();
    }

    public String getFakeMasterPassword() {
        // Unlike the real password, there is no plain legacy fallback, so this returns null
        // without the current key or the encoded legacy key.
        String value = getPrefs().getString("master-password-fake", null);
        if (value == null) {
            String encoded = legacyPrefs.getString("preference-pin-fake-2", null);
            if (encoded != null) {
                value = decodeLegacyPin(encoded);
            }
        }
        return value;
    }

    public void setFakeMasterPassword(String password) {
        getEditor().putString("master-password-fake", password).apply();
    }

    public void setResettingPin(boolean resetting) {
        getEditor().putBoolean("resetting-pin", resetting).apply();
    }

    public boolean isResettingPin() {
        return getPrefs().getBoolean("resetting-pin", false);
    }

    /**
     * Returns the current and legacy password key names together, although the legacy keys live in
     * the separate file rather than the default preferences; a new array is built on each call.
     */
    public static String[] getPinPreferenceKeys() {
        return new String[] {
                "preference-pin-final-2",
                "preference-pin-final",
                "master-password",
                "preference-pin-fake-2",
                "master-password-fake"
        };
    }

    /**
     * Base64-decodes with default flags, XORs each byte with 0xf and appends the resulting int as
     * decimal digits. For example, a decoded byte 0x0E gives 1 and appends "1". Malformed Base64
     * makes Base64.decode throw IllegalArgumentException out through the password getters.
     */
    private String decodeLegacyPin(String text) {
        StringBuilder sb = new StringBuilder();
        byte[] decoded = Base64.decode(text, 0);
        for (byte code: decoded) {
            sb.append(code ^ 0xf);
        }
        return sb.toString();
    }
}
