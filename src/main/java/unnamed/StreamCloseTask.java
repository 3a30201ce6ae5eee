/*
 * Runnable that calls resume on one BinaryStream; openStream submits it so each new stream is
 * resumed off the caller's thread.
 */
package unnamed;

final class StreamCloseTask implements Runnable {
    private final BinaryStream stream;

    private StreamCloseTask(BinaryStream stream) {
        this.stream = stream;
    }

    public static Runnable create(BinaryStream stream) {
        return new StreamCloseTask(stream);
    }

    @Override
    public void run() {
        stream.resume();
    }
}
