package unnamed;

/**
 * Passes the written byte count on as a Long to a ValueListener.
 */
final class WriteCallbackAdapter implements WriteCallback {
    private final ValueListener<Long> callback;

    private WriteCallbackAdapter(ValueListener<Long> callback) {
        this.callback = callback;
    }

    public static WriteCallback create(ValueListener<Long> callback) {
        return new WriteCallbackAdapter(callback);
    }

    @Override
    public void onWritten(long bytes) {
        callback.onValue(bytes);
    }
}
