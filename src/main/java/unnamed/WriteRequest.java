/*
 * One queued frame, plus an optional callback that is told the written byte count.
 */
package unnamed;

final class WriteRequest {
    public final Frame frame;
    public final WriteCallback callback;

    WriteRequest(Frame frame, WriteCallback callback) {
        this.frame = frame;
        this.callback = callback;
    }
}
