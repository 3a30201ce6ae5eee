package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * How a key file's key is enciphered. An anonymous key is enciphered on the device with the app's
 * built-in key. An account key is enciphered with the account's public key, so only the server
 * can decipher it, and only for a logged-in account.
 */
public enum KeyType {
    ANONYMOUS(0, new KeyCipherOps()),
    ACCOUNT(1, new KeyFetcher());

    /** Enciphers and deciphers keys of one type. */
    interface Cipher {
        byte[] encipher(byte[] key);

        byte[] decipher(byte[] enciphered);
    }

    private final int id;
    private final Cipher cipher;

    KeyType(int id, Cipher cipher) {
        this.id = id;
        this.cipher = cipher;
    }

    public int id() {
        return id;
    }

    /** An unknown id throws IllegalArgumentException. */
    public static KeyType fromId(int id) {
        for (KeyType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown key type id " + id);
    }

    public byte[] encipher(byte[] key) {
        return cipher.encipher(key);
    }

    public byte[] decipher(byte[] enciphered) {
        return cipher.decipher(enciphered);
    }

    public Map<String, Object> analyticsProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("key-type", name().toLowerCase(java.util.Locale.US));
        return properties;
    }
}
