/*
 * Keeps a multiplexed TLS connection open while network status allows backup and the account is
 * authenticated. subscribe passes each network status to onNetworkState, which either submits
 * connect or disconnects. connect opens the socket and an AUTH stream whose callback opens the
 * EVENTS stream feeding the static relay. wantsConnection, which AuthCallback also sets, decides
 * whether onDisconnected retries with quadratic backoff.
 */
package unnamed;

import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.Relay;
import org.msgpack.type.IntegerValue;
import org.msgpack.type.Value;
import org.msgpack.type.ValueFactory;
import rx.Observable;
import timber.log.Timber;

public class FilesConnectionManager implements ConnectionListener {
    private static final IntegerValue dataKey = ValueFactory.createIntegerValue(6);
    /**
     * Shared by all instances; toSerialized lets several threads emit, and a PublishRelay delivers
     * only the events sent after a subscriber joins.
     */
    static final Relay<StreamEvent, StreamEvent> cache = PublishRelay.<StreamEvent>create().toSerialized();
    static final Set<StreamError> retryableErrors =
            EnumSet.of(StreamError.TIMEOUT, StreamError.BAD_CLIENT);

    public static Observable<StreamEvent> observeCache() {
        // A subscriber that falls behind receives only the newest pending event.
        return cache.onBackpressureLatest();
    }

    public static String keyOf(StreamEvent event) {
        Value data = event.getPayload().get(dataKey);
        // Returns null when the payload entry is not raw, so callers must handle a null key.
        if (!data.isRawValue()) {
            return null;
        }

        return data.asRawValue().getString();
    }

    final MultiplexedConnection socket;

    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AccountSession config;
    private final NetworkStatusMonitor eventBus;
    private int retryCount;
    boolean wantsConnection;

    public FilesConnectionManager(AccountSession config,
                                  NetworkStatusMonitor eventBus) {
        this.config = config;
        this.eventBus = eventBus;
        this.retryCount = 0;
        this.socket = new MultiplexedConnection("files.storage.example",
                443,
                TlsSocketFactoryProvider.getInstance().getSocketFactory(),
                this);
    }

    /**
     * Each call adds another subscription to the status stream, and both retry tasks call this
     * again.
     */
    public void subscribe() {
        eventBus.observeStatus().subscribe(NetworkStateCallback.create(this));
    }

    void onNetworkState(NetworkStatus status) {
        if (status.isBackupAllowed() && !started.getAndSet(true)) {
            startConnecting();
        } else if (!status.isBackupAllowed() && started.getAndSet(false)) {
            disconnect();
        }
    }

    private void startConnecting() {
        // started stays true after this early return, so no new attempt is made until a status
        // that disallows backup resets the flag.
        if (!config.isAuthenticated()) {
            Timber.d("Not starting.");
            return;
        }

        AppExecutors.execute(ConnectRunnable.create(this));
    }

    void connect() {
        wantsConnection = true;
        try {
            Timber.d("Connecting...");
            socket.connect();

            socket.openStream("AUTH",
                            new AuthStreamListener(config, new AuthCallback(this)));
        } catch (IOException ioe) {
            // Retries the whole cycle, starting from a fresh status subscription.
            AppExecutors.schedule(DelayedSubscribeRunnable.create(this),
                                  60,
                                  TimeUnit.SECONDS);
        }
    }

    private void disconnect() {
        wantsConnection = false;
        AppExecutors.execute(DisconnectRunnable.create(socket));
    }

    @Override
    public void onConnected() {
        Timber.d("Binary stream connected");
        retryCount = 0;
    }

    @Override
    public void onDisconnected() {
        Timber.d("Binary connection closed");

        // Read before disconnect() clears the flag.
        boolean shouldRetry = wantsConnection;
        disconnect();
        if (!shouldRetry || retryCount > 5) {
            return;
        }

        // retryCount runs from 1 to 6, giving delays of 1, 4, 9, 16, 25 and 36 seconds; once it
        // reaches 6, the next drop stops retrying until onConnected resets it.
        retryCount += 1;

        // Back off quadratically before subscribing again
        AppExecutors.schedule(BackoffSubscribeRunnable.create(this),
                              retryCount * retryCount,
                              TimeUnit.SECONDS);
    }
}
