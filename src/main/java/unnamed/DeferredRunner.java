/*
 * A single shared Runnable, handed out by getInstance, whose run calls LockManager.runDeferred.
 */
package unnamed;

final class DeferredRunner implements Runnable {

    private static final DeferredRunner INSTANCE = new DeferredRunner();

    private DeferredRunner() {
        // Singleton
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        LockManager.runDeferred();
    }
}
