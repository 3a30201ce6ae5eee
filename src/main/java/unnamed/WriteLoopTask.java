/*
 * IoTask for the write thread; each run waits for, writes and possibly flushes one frame via
 * AsyncSocket.writeNextFrame.
 */
package unnamed;

import java.io.IOException;

final class WriteLoopTask implements IoTask {
    private final AsyncSocket owner;

    private WriteLoopTask(AsyncSocket owner) {
        this.owner = owner;
    }

    public static IoTask create(AsyncSocket owner) {
        return new WriteLoopTask(owner);
    }

    @Override
    public void runIo() throws IOException, InterruptedException {
        owner.writeNextFrame();
    }
}
