/*
 * Runnable that calls BinaryStream.drain so frame processing runs on an executor thread.
 */
package unnamed;

final class DrainTask implements Runnable {
    private final BinaryStream stream;

    private DrainTask(BinaryStream stream) {
        this.stream = stream;
    }

    public static Runnable forStream(BinaryStream stream) {
        return new DrainTask(stream);
    }

    @Override
    public void run() {
        stream.drain();
    }
}
