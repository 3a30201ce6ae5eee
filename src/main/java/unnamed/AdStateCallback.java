package unnamed;

/**
 * Receives start, stop and dismiss notifications for an Ad2 instance.
 */
interface AdStateCallback {
    void onStart(Ad2 ad);
    void onStop(Ad2 ad);
    void onDismiss(Ad2 ad);
}
