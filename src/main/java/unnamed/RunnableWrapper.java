/*
 * Wraps another Runnable and passes run to it unchanged; RevealAnimatorListener uses it before
 * posting to the main thread.
 */
package unnamed;

final class RunnableWrapper implements Runnable {
    private final Runnable runnable;

    private RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    public static Runnable create(Runnable runnable) {
        return new RunnableWrapper(runnable);
    }

    @Override
    public void run() {
        runnable.run();
    }
}
