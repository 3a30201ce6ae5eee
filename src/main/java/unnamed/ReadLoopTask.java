/*
 * IoTask for the read thread; each run reads and dispatches one frame via
 * AsyncSocket.readNextFrame.
 */
package unnamed;

import java.io.IOException;

final class ReadLoopTask implements IoTask {
    private final AsyncSocket owner;

    private ReadLoopTask(AsyncSocket owner) {
        this.owner = owner;
    }

    public static IoTask create(AsyncSocket owner) {
        return new ReadLoopTask(owner);
    }

    @Override
    public void runIo() throws IOException {
        owner.readNextFrame();
    }
}
