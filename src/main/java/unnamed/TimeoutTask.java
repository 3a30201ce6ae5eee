/*
 * Runnable that BinaryStream schedules 30 seconds ahead; if not cancelled first, it calls
 * onTimeout on that stream.
 */
package unnamed;

final class TimeoutTask implements Runnable {
    private final BinaryStream stream;

    private TimeoutTask(BinaryStream stream) {
        this.stream = stream;
    }

    public static Runnable forStream(BinaryStream stream) {
        return new TimeoutTask(stream);
    }

    @Override
    public void run() {
        stream.onTimeout();
    }
}
