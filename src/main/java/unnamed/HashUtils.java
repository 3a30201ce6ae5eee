package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digests, the hash the vault names keys, chunks and previews by.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static byte[] sha1(byte[] data) {
        return newSha1().digest(data);
    }

    public static String sha1Hex(byte[] data) {
        return HexUtils.encode(sha1(data));
    }

    public static String hexDigest(byte[] data) {
        return sha1Hex(data);
    }

    public static String digestHex(byte[] data) {
        return sha1Hex(data);
    }

    /** The SHA-1 of everything left in the stream; the stream is read to its end, not closed. */
    public static byte[] digest(InputStream in) throws IOException {
        MessageDigest digest = newSha1();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        return digest.digest();
    }

    private static MessageDigest newSha1() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
