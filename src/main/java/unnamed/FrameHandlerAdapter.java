/*
 * FrameSink shared by every stream of a MultiplexedConnection; frames sent through onFrame go out
 * with no write callback.
 */
package unnamed;

// Adapts frame sending methods
class FrameHandlerAdapter implements FrameSink {
    final MultiplexedConnection client;

    FrameHandlerAdapter(MultiplexedConnection client) {
        this.client = client;
    }

    @Override
    public void onFrame(Frame frame) {
        sendFrame(frame, null);
    }

    public void sendFrame(Frame frame, ValueListener callback) {
        client.sendFrame(frame, callback);
    }
}
