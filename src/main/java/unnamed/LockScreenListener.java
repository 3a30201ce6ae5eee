/*
 * Declares the display operations a lock-screen view offers: messages, progress with a percentage
 * or indeterminate, the PIN text, and showing or hiding the keyboard, fingerprint and progress
 * views.
 */
package unnamed;

public interface LockScreenListener {
    void showMessage(String message);

    void showProgress(String message, boolean indeterminate, int percentComplete);

    void setKeyboardState(boolean inProgress, int lastKnownProgress);

    void setPin(String pin);

    void setFingerprintVisible(boolean visible);

    void setKeyboardVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void showKeyboard();

    void hideKeyboard();

    void showFingerprint();
}
