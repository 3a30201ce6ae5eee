/*
 * Runs a framed protocol over one blocking TCP socket with two loop threads. The read loop parses
 * frames and hands them to a single-thread executor for delivery, and the write loop drains a
 * lock-guarded queue that enqueueWrite fills. connect creates the reader, the writer and both
 * threads. close or closeWithError ends the session, and isOpen lets only the first of them shut
 * down.
 */
package unnamed;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;
import okio.Okio;

class AsyncSocket {
    private Socket socket;

    /**
     * Set by connect and cleared by whichever of close or closeWithError runs first; both loops
     * stop once it is false.
     */
    final AtomicBoolean isOpen = new AtomicBoolean(false);
    final AtomicBoolean isConnected = new AtomicBoolean(false);

    /**
     * One thread, so frames reach the callbacks in read order and error handling runs after frames
     * already queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("asyncsocket-%d"));

    private final Object queueLock = new Object();
    private final Queue<WriteRequest> pendingWrites = new ArrayDeque<>();

    private SocketLoopThread writeThread;
    private SocketLoopThread readThread;

    private final AsyncSocketCallbacks callbacks;
    private final SocketFactory socketFactory;

    private FrameReader frameReader;
    private FrameWriter frameWriter;

    AsyncSocket(AsyncSocketCallbacks callbacks, SocketFactory socketFactory) {
        this.callbacks = callbacks;
        this.socketFactory = socketFactory;
    }

    void connect(SocketAddress address) throws IOException {
        // Only the first call opens a socket; later calls do nothing while it is open.
        if (!isOpen.getAndSet(true)) {
            socket = socketFactory.createSocket();
            try {
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
                socket.setSoTimeout(0);
                socket.connect(address, 0);
            } catch (IOException ex) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // Already failing; the original error is rethrown below.
                }
                socket = null;
                // Resetting the flag lets connect be retried after a failed attempt.
                isOpen.set(false);
                throw ex;
            }

            if (!socket.isConnected() || socket.isClosed()) {
                return;
            }
            isConnected.set(true);

            // The reader and writer must exist before the threads start, since each loop uses them
            // at once.
            frameReader = new FrameReader(Okio.buffer(Okio.source(socket)));
            frameWriter = new FrameWriter(Okio.buffer(Okio.sink(socket)));

            readThread = new SocketLoopThread(this, ReadLoopTask.create(this));
            readThread.setName("read-loop");
            readThread.start();

            writeThread = new SocketLoopThread(this, WriteLoopTask.create(this));
            writeThread.setName("write-loop");
            writeThread.start();
        }
    }

    void enqueueWrite(Frame frame, WriteCallback callback) {
        // Frames enqueued when the socket is not open are dropped without calling their callback.
        if (!isOpen.get()) {
            return;
        }

        WriteRequest request = new WriteRequest(frame, callback);

        synchronized (queueLock) {
            pendingWrites.add(request);
            queueLock.notify();
        }
    }

    void close() {
        if (isOpen.compareAndSet(true, false)) {
            try {
                shutdownResources();
            } catch (IOException ex) {
                Logger.e(ex, "Failed to shut down cleanly");
            } finally {
                callbacks.onDisconnected();
            }
        }
    }

    final void closeWithError(final Throwable error) {
        if (isOpen.compareAndSet(true, false)) {
            // Called from the loop threads; shutdown goes to the executor because it interrupts
            // those same threads.
            executor.submit(ErrorTask.create(this, error));
        }
    }

    void onFailure(Throwable error) {
        try {
            shutdownResources();
        } catch (IOException ex) {
            Logger.e(ex, "Failed to shut down cleanly");
        } finally {
            callbacks.onError(error);
        }
    }

    private void shutdownResources() throws IOException {
        // Cleared first so the loop threads exit their while condition on the next check.
        isConnected.set(false);

        synchronized (queueLock) {
            if (!pendingWrites.isEmpty()) {
                Logger.d("Shutting down with pending writes queued");
                pendingWrites.clear();
            }

            // Wakes a waiting write loop, which then sees isOpen false and returns.
            queueLock.notify();
        }

        if (readThread != null) {
            if (readThread.isAlive()) {
                readThread.interrupt();
            }
            readThread = null;
        }

        if (writeThread != null) {
            if (writeThread.isAlive()) {
                writeThread.interrupt();
            }
            writeThread = null;
        }

        if (frameReader != null) {
            frameReader.close();
            frameReader = null;
        }

        if (frameWriter != null) {
            frameWriter.close();
            frameWriter = null;
        }

        if (socket != null) {
            if (socket.isConnected() && !socket.isClosed()) {
                socket.close();
            }
            socket = null;
        }

        // Later submissions from readNextFrame are rejected and ignored there.
        executor.shutdown();
    }

    final void writeNextFrame() throws IOException, InterruptedException {
        WriteRequest request;
        boolean empty;

        synchronized (queueLock) {
            // The condition is rechecked after each wake, so a notify from shutdown ends the wait.
            while (isOpen.get() && pendingWrites.isEmpty()) {
                queueLock.wait();
            }

            if (!isOpen.get()) {
                return;
            }

            request = pendingWrites.remove();
        }

        long written = 0;
        try {
            // Written outside the lock so enqueueWrite never waits on socket I/O; a
            // NullPointerException leaves written at 0 for the callback.
            written = frameWriter.writeFrame(request.frame);
        } catch (NullPointerException ex) {
            Crashlytics.logException(ex);
        }

        synchronized (queueLock) {
            empty = pendingWrites.isEmpty();
        }

        // Batches output: with three frames queued, the first two stay buffered and all three are
        // flushed after the third.
        if (empty) {
            frameWriter.flush();
        }

        if (request.callback != null) {
            request.callback.onWritten(written);
        }
    }

    final void readNextFrame() throws IOException {
        Frame fin;
        try {
            // An IOException goes up to SocketLoopThread; a RuntimeException ends the session
            // here.
            fin = frameReader.readFrame();
        } catch (RuntimeException ex) {
            Crashlytics.logException(ex);
            closeWithError(ex);
            return;
        }

        try {
            executor.submit(FrameTask.create(this, fin));
        } catch (RejectedExecutionException ex) {
            // Rejected once the executor has been shut down
        }

        // The frame is dispatched above in any case; binary frames are also tracked with a code.
        if (fin.isBinaryFrame()) {
            int code = -1;

            ByteSlice payload = fin.getPayload();
            if (payload.getLength() > 0) {
                byte[] data = payload.getData();
                // Masking gives 0 to 255, so byte -1 becomes 255; an empty payload keeps the code
                // at -1.
                code = data[payload.getOffset()] & 0xFF;
            }

            App.getAnalytics().track("SYS_BPROTOCOL_ERROR", Params.of("code", code));
        }
    }

    void dispatchFrame(Frame frame) {
        callbacks.onFrame(frame);
    }
}
