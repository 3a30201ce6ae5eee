/*
 * Executor task that hands one read frame to AsyncSocket.dispatchFrame, keeping listener work off
 * the read thread.
 */
package unnamed;

final class FrameTask implements Runnable {
    private final AsyncSocket owner;
    private final Frame frame;

    private FrameTask(AsyncSocket owner, Frame frame) {
        this.owner = owner;
        this.frame = frame;
    }

    public static Runnable create(AsyncSocket owner, Frame frame) {
        return new FrameTask(owner, frame);
    }

    @Override
    public void run() {
        owner.dispatchFrame(frame);
    }
}
