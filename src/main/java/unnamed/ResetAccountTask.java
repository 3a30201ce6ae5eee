/*
 * Deferred account reset: when the account component's queue runs it, it calls reset on the
 * captured account.
 */
package unnamed;

/* package */final class ResetAccountTask implements Runnable {
    private final LocalAccount account;

    private ResetAccountTask(final LocalAccount account) {
        this.account = account;
    }

    public static Runnable of(final LocalAccount account) {
        return new ResetAccountTask(account);
    }

    @Override
    public void run() {
        account.reset();
    }
}
