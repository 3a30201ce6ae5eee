package unnamed;

import java.io.File;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

/**
 * Utility class for common functions using file encryption keys
 */
public class FileKeyUtils {
    // Length without the fixed 3722 bytes of overhead, if the file is longer than that
    public static long getPayloadSize(File file) {
        return file.length() > 3722L ?
                file.length() - 3722L : file.length();
    }

    /**
     * Throws ClassCastException for non-RSA keys. Example: a 2048-bit modulus gives 256.
     */
    public static int getKeySizeBytes(PublicKey key) {
        BigInteger modulus = ((RSAPublicKey) key).getModulus();
        return modulus.bitLength() / 8;
    }
}
