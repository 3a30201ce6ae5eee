/*
 * Holds an app id and a private key and turns request fields into a signature string;
 * ApiRequestBuilder passes the same RequestDate that it writes to the Date header, so both sides
 * hash identical text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * Signs API requests with the device's private key, for the app id the server knows the matching
 * public key under. The signature is the Base64 of SHA256withRSA over the method, the Date header,
 * the encoded path, the app id and the auth token (empty without one), one per line.
 */
public class ApiClient {
    private final String appId;
    private final PrivateKey privateKey;

    public ApiClient(String appId, PrivateKey privateKey) {
        this.appId = appId;
        this.privateKey = privateKey;
    }

    public String getAppId() {
        return appId;
    }

    public String sign(String method, RequestDate date, String authToken, String path) {
        // Example: GET, date D, path /a/b, app id A and no token sign the lines GET, D, /a/b and
        // A, followed by an empty last line.
        String text = method + "\n" + date.toHeaderValue() + "\n" + path + "\n" + appId + "\n"
                + (authToken == null ? "" : authToken);
        try {
            // Each call gets a new Signature, so concurrent sign calls share no signing state.
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Signing failures become unchecked, so callers handle no checked exception.
            throw new IllegalStateException("Could not sign request", e);
        }
    }
}
