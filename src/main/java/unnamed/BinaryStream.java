/*
 * Runs one named stream in both directions. Outgoing data is wrapped in frames for the frame sink;
 * the first frame carries the stream name, and byte arrays over 0xFFFF bytes are split into
 * chunks. sendFlags and close queue a QueuedSend describing an expected reply. enqueue and drain
 * pair each arriving frame with the head of that queue and pass it to the StreamListener as an
 * error, chunk, msgpack message or raw payload. A 30-second timer runs while a reply is awaited,
 * and the incomingFrames monitor guards both queues and the draining flag.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import com.galtetor.app.App;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.msgpack.MessagePack;
import org.msgpack.type.Value;

class BinaryStream implements StreamSink {
    private static final long TIMEOUT_SECONDS = 30L;
    /**
     * Size of each chunk sendBytes cuts from arrays over 0xFFFF bytes; it stays under the 0xFFFF
     * payload limit that FrameWriter enforces.
     */
    private static final int MAX_CHUNK_LEN = 32768;

    private final String streamName;
    final int streamId;
    private final StreamListener listener;
    private final FrameSink frameSink;
    private final StreamCloseListener closeListener;

    // effectively final
    private final Queue<Frame> incomingFrames = new ArrayDeque<>();
    /**
     * Expected replies, oldest first. The head stays queued until its reply completes, so every
     * chunk of a chunked reply is matched to the same entry.
     */
    private final Queue<QueuedSend> outgoingSends = new ArrayDeque<>();

    // mutable
    private final AtomicReference<ScheduledFuture<?>> timeoutFuture = new AtomicReference<>(null);
    /**
     * Set between the first and last chunk of an incoming reply, which keeps later frames in
     * drain's chunk branch.
     */
    private boolean chunkInProgress;
    private boolean messageInProgress;
    private boolean firstFrame = true;
    private boolean closed, draining;

    BinaryStream(String streamName, int streamId, StreamListener listener, FrameSink frameSink, StreamCloseListener closeListener) {
        this.streamName = streamName;
        this.streamId = streamId;
        this.listener = listener;
        this.frameSink = frameSink;
        this.closeListener = closeListener;
    }

    /**
     * Reopens this stream after {@link #close2()} and notifies the listener
     * by calling {@link StreamListener#onStreamReady(StreamSink)}.
     */
    void resume() {
        closed = false;
        listener.onStreamReady(this);
    }

    /**
     * Marks this stream as closed, cancels the read timeout and notifies
     * the listener that the stream is disconnected.
     */
    void close2() {
        closed = true;
        cancelTimeout();
        listener.onStreamDisconnected(this);
    }

    /**
     * Every received frame submits its own drain task; a task that finds another drain running, or
     * nothing to pair, returns at once.
     */
    void enqueue(Frame frame) {
        synchronized(incomingFrames) {
            incomingFrames.add(frame);
        }

        // Process the queued frames on a background thread.
        AppExecutors.submitAsync(DrainTask.forStream(this));
    }

    final void drain() {
        synchronized(incomingFrames) {
            // Work needs both a frame and an expected reply; the draining flag keeps one thread in
            // the loop at a time.
            if (draining || incomingFrames.isEmpty() || outgoingSends.isEmpty() || closed)
                return;
            draining = true;
        }
        while (true) {
            final QueuedSend send;
            final Frame inc;
            synchronized (incomingFrames) {
                if (incomingFrames.isEmpty() || outgoingSends.isEmpty()) {
                    draining = false;
                    break;
                }

                send = outgoingSends.peek();
                inc = incomingFrames.poll();
            }
            // Re-armed on every frame, so a long chunked reply times out only if one gap between
            // frames exceeds 30 seconds.
            scheduleTimeout();
            try {
                if (closed) {
                    continue;
                }
                int reqflags = send.argument;
                Object payload = send.payload;
                byte[] data = inc.getPayload().toByteArray();

                // The BINARY flag is tested first, so an error frame takes this branch even if it
                // also carries chunk flags.
                if (inc.isBinaryFrame()) {
                    // Error frame: pass the error code to the listener and abort.
                    listener.onStreamReceivedData(this, data, reqflags);
                    abortSession();
                    break;
                } else if (chunkInProgress || inc.isChunked()) {
                    if (!send.isChunkType()) {
                        // PROTOCOL ERROR: unexpected chunk received
                        Logger.d("PROTOCOL ERROR: unexpected chunk received");
                    }

                    // Only the last chunk frees the queued send; e.g. frames flagged CHUNK, CHUNK,
                    // LAST_CHUNK give three onStreamReceivedChunk calls but one removal.
                    if (inc.isLastChunkFrame()) {
                        popOutgoing();
                        chunkInProgress = false;
                    } else {
                        chunkInProgress = true;
                    }

                    listener.onStreamReceivedChunk(this, data, reqflags, payload, inc.isLastChunkFrame());
                } else {
                    popOutgoing();

                    if (send.isMessageType()) {
                        Value v = null;

                        try {
                            v = inc.decodeValue();
                        } catch (IOException e) {
                            Logger.e(e, "Expected msgpack data, got invalid encoded bytes");
                            listener.onStreamReceivedData(this, encodeErrorCode(StreamError.UNKNOWN), reqflags);
                            abortSession();
                            break;
                        }

                        listener.onStreamReceivedMessage(this, v, reqflags, payload);
                    } else {
                        listener.onStreamReceivedPayload(this, data, reqflags, payload);
                    }
                }

                // An ending frame closes the stream: queues are cleared, then the close listener
                // is told before the stream listener.
                if (inc.endsStream()) {
                    closed = true;
                    incomingFrames.clear();
                    outgoingSends.clear();
                    closeListener.onStreamClosed(this);
                    listener.onStreamDisconnected(this);
                }
            } catch (RuntimeException e) {
                // Any runtime exception thrown while handling a frame, including one from a
                // listener callback, is logged and tracked, then aborts the stream.
                Logger.e(e, "Unhandled binary session exception! (names=%s, sid=%d)", streamName, streamId);

                App.getAnalytics().track("SYS_SYNC_BINSESSION_CRASHED",
                        "err", Stacktraces.get(e), "name", listener.getName());

                abortSession();
                break;
            }
        }
    }

    private void popOutgoing() {
        synchronized(incomingFrames) {
            outgoingSends.remove();
        }
        cancelTimeout();
    }

    /**
     * Aborts the session and disconnects this stream.
     */
    private void abortSession() {
        closed = true;
        cancelTimeout();
        // Clearing under the monitor and resetting draining lets a later drain start fresh;
        // listeners are told in the reverse order of the END path.
        synchronized(incomingFrames) {
            incomingFrames.clear();
            outgoingSends.clear();
            draining = false;

            incomingFrames.notify();
        }

        listener.onStreamDisconnected(this);
        closeListener.onStreamClosed(this);
    }

    /**
     * Error payloads are the code as one byte, e.g. TIMEOUT becomes 254; StreamError.fromPayload
     * reads it back unsigned.
     */
    private static byte[] encodeErrorCode(StreamError e) {
        return new byte[] { (byte)e.code() };
    }

    //
    // Input methods
    //

    @Override
    public void sendType(int type) {
        if (closed)
            return;

        cancelTimeout();
        // Sends an empty frame flagged END and BINARY; outside a chunked message, enqueueBuffer
        // then marks the stream closed.
        sendChunk(new byte[0], FrameFlags.END | FrameFlags.BINARY, true);
    }

    @Override
    public void sendFlags(int mask) {
        sendFrame(FrameType.PAYLOAD, mask);
    }

    @Override
    public void close() {
        // Expects a message reply, without a read timeout.
        sendFrameOrWait(FrameType.MESSAGE, 0, null, false);
    }

    private void sendFrame(FrameType type, int flags) {
        sendFrame(type, flags, null);
    }

    private void sendFrame(FrameType type, int mask, Object payload) {
        sendFrameOrWait(type, mask, payload, true);
    }

    /**
     * Queues the expectation, then drains at once because the matching frame may already be
     * waiting in incomingFrames.
     */
    private void sendFrameOrWait(FrameType expect, int mask, Object payload, boolean timeout) {
        final QueuedSend si = new QueuedSend(expect, mask, payload);
        synchronized(incomingFrames) {
            outgoingSends.add(si);
        }

        if (timeout)
            scheduleTimeout();
        else
            cancelTimeout();
        drain();
    }

    private void cancelTimeout() {
        ScheduledFuture<?> future = timeoutFuture.getAndSet(null);
        if (future != null)
            future.cancel(false);
    }

    private void scheduleTimeout() {
        cancelTimeout();

        ScheduledFuture<?> future = AppExecutors.getScheduler().schedule(
            TimeoutTask.forStream(this),
            TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // If another thread stored a future in between, this new one is cancelled so at most one
        // timer stays pending.
        if (!timeoutFuture.compareAndSet(null, future))
            future.cancel(true);
    }

    /**
     * Reports TIMEOUT with flags -1 but leaves the stream open and the queued send in place.
     */
    void onTimeout() {
        Logger.d("Stream read timed out (sid=%d, name=%s)", streamId, streamName);
        listener.onStreamReceivedData(this, encodeErrorCode(StreamError.TIMEOUT), -1);
    }
    //
    // Output methods
    //

    @Override
    public void sendText(String text) {
        sendChunk(text.getBytes(StandardCharsets.UTF_8), 0, false);
    }

    @Override
    public void sendPayload(Object payload) {
        byte[] bytes;

        try {
            bytes = new MessagePack().write(payload);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        sendBytes(bytes);
    }

    public void sendBytes(byte[] bytes) {
        // Larger arrays are split: e.g. 100000 bytes go out as three 32768-byte chunks and a last
        // chunk of 1696 bytes. The loop stops if the stream closes between chunks.
        if (bytes.length > 0xFFFF) {
            int bytesWritten = 0;
            int totalBytes = bytes.length;

            while (!closed) {
                int bytesRemaining = totalBytes - bytesWritten;
                if (bytesRemaining <= MAX_CHUNK_LEN) {
                    sendSegment(ByteSlice.wrapRange(bytes, bytesWritten, bytesRemaining), 0, true, false);
                    return;
                } else {
                    // Send a full-sized chunk that is not the last one
                    sendSegment(ByteSlice.wrapRange(bytes, bytesWritten, MAX_CHUNK_LEN), 0, false, false);
                    bytesWritten += MAX_CHUNK_LEN;
                }
            }
        } else {
            sendChunk(bytes, 0, false);
        }
    }

    public void sendChunk(byte[] data, int flags, boolean end) {
        enqueueBuffer(ByteSlice.wrap(data), flags, end);
    }

    /**
     * Once closed, nothing more is sent. When end is set inside a chunked message, only a frame
     * carrying LAST_CHUNK closes the stream.
     */
    public void enqueueBuffer(ByteSlice s, int flags, boolean end) {
        if (closed)
            return;

        if (end) {
            flags |= FrameFlags.END;

            if (messageInProgress) {
                if (FrameFlags.isLastChunk(flags))
                    closed = true;
            } else {
                closed = true;
            }
        }

        Frame frame;

        if (firstFrame) {
            firstFrame = false;
            frame = Frame.createNamed(streamId, flags, s, streamName);
        } else {
            frame = Frame.create(streamId, flags, s);
        }

        frameSink.onFrame(frame);
    }

    /**
     * Every segment carries CHUNK; messageInProgress stays true until the LAST_CHUNK frame has
     * been handed to enqueueBuffer.
     */
    public void sendSegment(ByteSlice s, int flags, boolean lastChunk, boolean endStream) {
        flags = flags | FrameFlags.CHUNK;

        if (!messageInProgress) {
            messageInProgress = true;
        }

        if (lastChunk) {
            flags = flags | FrameFlags.LAST_CHUNK;
        }

        enqueueBuffer(s, flags, endStream);
        if (lastChunk) {
            messageInProgress = false;
        }
    }
}
