/*
 * One expected reply: the frame type awaited, plus an int argument and a payload object that are
 * both handed back to the listener.
 */
package unnamed;

final class QueuedSend {
    public final FrameType type;
    public final int argument;
    public final Object payload;

    public boolean isChunkType() {
        return type == FrameType.CHUNK || type == FrameType.CHUNK_OR_PAYLOAD;
    }

    public boolean isMessageType() {
        return type == FrameType.MESSAGE;
    }

    public QueuedSend(FrameType type, int argument, Object payload) {
        this.type = type;
        this.argument = argument;
        this.payload = payload;
    }
}
