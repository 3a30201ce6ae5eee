/*
 * Delayed task that EntryErrorState schedules on entry; when it runs it moves the lock screen from
 * the PIN error state back to normal PIN entry.
 */
package unnamed;

final class EntryErrorRunnable implements Runnable {
    private final EntryErrorState state;

    private EntryErrorRunnable(EntryErrorState state) {
        this.state = state;
    }

    public static Runnable create(EntryErrorState state) {
        return new EntryErrorRunnable(state);
    }

    @Override
    public void run() {
        state.returnToEntryNormal();
    }
}
