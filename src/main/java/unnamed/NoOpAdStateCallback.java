package unnamed;

/**
 * Ignores every ad state change, for places where a callback is required.
 */
class NoOpAdStateCallback implements AdStateCallback {
    @Override
    public void onStop(Ad2 ad) {
    }

    @Override
    public void onStart(Ad2 ad) {
    }

    @Override
    public void onDismiss(Ad2 ad) {
    }
}
