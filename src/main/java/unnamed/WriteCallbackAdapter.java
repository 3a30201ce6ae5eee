/*
 * Turns a WriteCallback into a ValueListener call, passing the written byte count on the
 * write-loop thread.
 */
package unnamed;

final class WriteCallbackAdapter implements WriteCallback {
    private final ValueListener callback;

    private WriteCallbackAdapter(ValueListener callback) {
        this.callback = callback;
    }

    public static WriteCallback create(ValueListener callback) {
        return new WriteCallbackAdapter(callback);
    }

    @Override
    public void onWritten(long bytes) {
        callback.onValue(bytes);
    }
}
