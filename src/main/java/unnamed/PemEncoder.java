/*
 * Formats a public key's encoded bytes as PEM text: Base64 without line breaks, cut into
 * 64-character lines between BEGIN and END PUBLIC KEY markers.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;

public class PemEncoder {
    public static String toPem(PublicKey key) {
        byte[] raw = Base64.encode(key.getEncoded(), Base64.NO_WRAP);
        String repr = new String(raw, StandardCharsets.US_ASCII);

        final int initial = "-----BEGIN PUBLIC KEY-----\n".length() + "\n-----END PUBLIC KEY-----".length();
        int length = raw.length / 64 + initial;
        StringBuilder builder = new StringBuilder(length);

        builder.append("-----BEGIN PUBLIC KEY-----\n");
        for (int i = 0; i < repr.length(); i++) {
            builder.append(repr.charAt(i));

            // Breaks after each 64th char, so 100 chars give a 64-char line and a 36-char line
            // before the END marker.
            if ((i + 1) % 64 == 0) {
                builder.append('\n');
            }
        }
        builder.append("\n-----END PUBLIC KEY-----");

        return builder.toString();
    }
}
