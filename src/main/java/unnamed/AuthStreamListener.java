package unnamed;

import com.galtetor.app.App;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Once the stream is ready, sends the token, a signed timestamp and the app version. The reply
 * must then be exactly "ok".
 */
public class AuthStreamListener extends AbstractStreamListener {
    private final AccountSession tokenStore;
    private final AuthCallbacks callbacks;

    public AuthStreamListener(AccountSession tokenStore, AuthCallbacks callbacks) {
        super("AUTH");

        this.tokenStore = tokenStore;
        this.callbacks = callbacks;
    }

    @Override
    public void onStreamReady(StreamSink stream) {
        // Unix time in seconds. The same value goes out as "date" and is the one signed.
        long unixTime = System.currentTimeMillis() / 1000L;

        String token = tokenStore.getToken();
        String signature = tokenStore.sign("AUTH", String.valueOf(unixTime));
        String version = App.getVersionHeader();

        Map<String, Object> payload = new HashMap<>(4);
        payload.put("date", unixTime);
        payload.put("token", token);
        payload.put("signature", signature);
        payload.put("version", version);

        stream.sendPayload(payload);
        stream.sendFlags(0);
    }

    @Override
    public void onStreamReceivedData(StreamSink stream, byte[] data, int flags) {
        StreamError error = StreamError.fromPayload(data);

        Logger.d("Error response during auth: %s", error);

        callbacks.onAuthFailed(error);
    }

    @Override
    public void onStreamReceivedPayload(StreamSink stream, byte[] data, int serverFlags, Object clientFlags) {
        String response = new String(data, StandardCharsets.US_ASCII);

        // The match is exact and case-sensitive. Any other reply fails with StreamError.UNKNOWN.
        if (response.equals("ok")) {
            callbacks.onAuthSucceeded();
        } else {
            Logger.e("Unknown response during auth: %s", response);
            callbacks.onAuthFailed(StreamError.UNKNOWN);
        }
    }
}
