/*
 * Runnable that, each time it runs, calls update on the CompatDelegateBase it was built with.
 */
package unnamed;

class ForwardingRunnable implements Runnable {

    final CompatDelegateBase owner;

    ForwardingRunnable(final CompatDelegateBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.update();
    }
}
