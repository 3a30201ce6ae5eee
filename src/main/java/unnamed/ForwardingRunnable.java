package unnamed;

/**
 * Keeps a strong reference to owner for as long as this runnable is held.
 */
class ForwardingRunnable implements Runnable {

    final ds owner;

    ForwardingRunnable(final ds owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.j();
    }
}
