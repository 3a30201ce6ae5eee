/*
 * Carries an error to AsyncSocket.onFailure, running shutdown and the error callback on the
 * socket's executor instead of a loop thread.
 */
package unnamed;

final class ErrorTask implements Runnable {
    private final AsyncSocket owner;
    private final Throwable error;

    private ErrorTask(AsyncSocket owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    public static Runnable create(AsyncSocket owner, Throwable error) {
        return new ErrorTask(owner, error);
    }

    @Override
    public void run() {
        owner.onFailure(error);
    }
}
