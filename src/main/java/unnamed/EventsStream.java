/*
 * Keeps an events stream open. When ready, it sends the current Unix time in seconds and waits for
 * a message. Each event message is parsed into a StreamEvent, passed to the callback and followed
 * by a wait for the next. A heartbeat text goes out every 20 seconds on the executor while a sink
 * is stored. Errors, disconnects and malformed messages clear the stored sink, which ends the
 * heartbeat.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.msgpack.type.MapValue;
import org.msgpack.type.Value;
import org.msgpack.type.ValueFactory;
import rx.functions.Action1;

public class EventsStream extends AbstractStreamListener implements Runnable {
    private static final Value TYPE_KEY = ValueFactory.createIntegerValue(0);

    private final AtomicReference<StreamSink> stream = new AtomicReference<>(null);
    private final Action1<StreamEvent> callback;
    private final ScheduledExecutorService executor;

    public EventsStream(ScheduledExecutorService executor, Action1<StreamEvent> callback) {
        super("EVENTS");

        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onStreamReady(StreamSink sink) {
        // Set a non-null stream as soon as ready.
        stream.set(sink);

        // We send the latest unix timestamp in seconds
        sink.sendPayload(Collections.singletonMap("date", System.currentTimeMillis() / 1000));
        // In BinaryStream, close() queues the expected MESSAGE reply without a read timeout, so
        // long waits between events do not raise TIMEOUT.
        sink.close();

        executor.schedule(this, 20, TimeUnit.SECONDS);
    }

    @Override
    public void onStreamReceivedData(StreamSink sink, byte[] data, int flagsMask) {
        // Something failed so sign this stream as dead
        Logger.d("Stream received error: %s", StreamError.fromPayload(data));
        stream.set(null);
    }

    @Override
    public void onStreamReceivedMessage(StreamSink sink, Value value, int flags, Object payload) {
        MapValue message;
        Value type;

        if (!value.isMapValue()) {
            Logger.e("Unexpected event value: %s", value);
            closeWithError(101);
            return;
        }

        message = value.asMapValue();
        type = message.get(TYPE_KEY);

        if (type == null) {
            Logger.e("Event message is missing the type key: %s", value);
            closeWithError(102);
            return;
        }

        if (!type.isIntegerValue()) {
            Logger.e("Event source value is not an int value: message=%s", value);
            closeWithError(103);
            return;
        }

        long code = type.asIntegerValue().getLong();

        Optional<EventSource> maybeReal = EventSource.fromCode(code);

        if (!maybeReal.isPresent()) {
            Logger.d("Unrecognized event-source value, assuming FILES: %d", code);
        }

        // An unknown source code is not fatal; the event is delivered as FILES.
        EventSource source = maybeReal.or(EventSource.FILES);
        StreamEvent event = StreamEvent.of(source, message);

        callback.call(event);
        // Queues the wait for the next event message.
        sink.close();
    }

    @Override
    public void onStreamDisconnected(StreamSink sink) {
        Logger.info("Stream disconnected");

        stream.set(null);
    }

    private void closeWithError(int err) {
        Logger.info("Closing stream with error: %d", err);
        // getAndSet lets only one caller take the stored sink, so the error is sent at most once
        // and the heartbeat stops.
        StreamSink sink = stream.getAndSet(null);

        if (sink != null)
            sink.sendType(err);
    }

    /**
     * Sends the heartbeat.
     */
    @Override
    public void run() {
        // Each run reschedules itself only while a sink is stored, so the chain ends after any
        // path sets it to null.
        StreamSink sink = stream.get();

        if (sink != null) {
            Logger.verbose("Sending heartbeat");

            sink.sendText("h");
            executor.schedule(this, 20, TimeUnit.SECONDS);
        }
    }
}
