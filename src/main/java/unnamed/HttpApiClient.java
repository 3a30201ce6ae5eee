/*
 * Base for HTTP API clients. It builds an ASCII-only User-Agent from the app version, device name
 * and Android API level, and runs requests synchronously on the app's shared OkHttp client. Host,
 * path, key and context factory are kept in fields for subclasses.
 */
package unnamed;

import android.os.Build;

import com.galtetor.app.App;

import java.io.IOException;
import java.security.PrivateKey;
import java.text.Normalizer;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpApiClient {
    protected static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    private final OkHttpClient httpClient;
    protected final String userAgent;

    protected String host;
    protected String path;
    protected PrivateKey privateKey;

    private ContextFactory clientFactory;

    protected HttpApiClient(String host, String path, PrivateKey key, int appVersion) {
        this(host, path, key, new DefaultClientFactory(), appVersion);
    }

    protected HttpApiClient(String host, String path, PrivateKey key, ContextFactory clientFactory, int appVersionCode) {
        this.httpClient = App.getHttpClient();

        String device = deviceName();
        int api = Build.VERSION.SDK_INT;
        // NFD splits accented letters into a base letter plus a mark, and the regex drops every
        // non-ASCII char, so é becomes e; Locale.US keeps the digits ASCII.
        userAgent = Normalizer.normalize(String.format(Locale.US, "GalteTor/%d (%s; Android %d)", appVersionCode, device, api), Normalizer.Form.NFD)
                .replaceAll("[^\\x00-\\x7F]", "")
                .replace("\u00A0", "");

        this.host = host;
        this.path = path;
        this.privateKey = key;
        this.clientFactory = clientFactory;
    }

    protected Response execute(Request.Builder request) throws IOException {
        return execute(request.build());
    }

    protected Response execute(Request request) throws IOException {
        // Blocks the calling thread; the caller owns the Response and must close it.
        return httpClient.newCall(request).execute();
    }

    private static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-sensitive check avoids repeating the maker: Google with Google Pixel gives
        // Google Pixel, while samsung with SM-G900 gives Samsung SM-G900.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input gives an empty string.
        if (s == null || s.length() == 0) {
            return "";
        }

        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
