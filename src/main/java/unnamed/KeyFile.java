/*
 * Key record serialized with Gson: version, type id, a hex SHA-1 of the raw key, and the raw key
 * enciphered by its KeyType in hex. The raw key field carries no @Expose, so a reader recovers it
 * by deciphering and checking the hash.
 */
package unnamed;

import java.security.SecureRandom;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KeyFile {
    @Expose
    @SerializedName("version")
    private long mVersion;
    @Expose
    @SerializedName("type-id")
    private int mTypeID;
    /**
     * Only the two-argument constructor sets this. Instances made with the no-argument constructor
     * hold null here.
     */
    private byte[] key;
    @Expose
    @SerializedName("hash")
    private String mKeyHash;
    @Expose
    @SerializedName("enciphered")
    private String mEncipheredKey;

    public KeyFile() {
    }

    public KeyFile(KeyType type, byte[] key) {
        Preconditions.checkNotNull(key, "Given key is null");
        // The key must be exactly 32 bytes. The null check on key runs first, so key.length cannot
        // throw here.
        Preconditions.checkArgument(key.length == 32, "Bad key length! Given, " + key.length);
        Preconditions.checkNotNull(type, "Given type is null");
        this.mVersion = 2;
        this.mTypeID = type.id();
        // Cloning stops later changes to the caller's array from altering the stored key or the
        // hash and cipher text computed from it.
        this.key = key.clone();
        this.mKeyHash = HexUtils.encode(computeHash(this.key));
        this.mEncipheredKey = HexUtils.encode(type.encipher(this.key));
    }

    public byte[] getKey() {
        return this.key;
    }

    public long getVersion() {
        return this.mVersion;
    }

    public byte[] getEncipheredKey() {
        return HexUtils.decode(this.mEncipheredKey);
    }

    public byte[] getKeyHash() {
        return HexUtils.decode(this.mKeyHash);
    }

    public int getTypeId() {
        return this.mTypeID;
    }

    public KeyType getType() {
        return KeyType.fromId(this.mTypeID);
    }

    public void setType(KeyType type) {
        this.mTypeID = type.id();
    }

    public static KeyFile createRandom() {
        SecureRandom rnd = new SecureRandom();
        byte[] key = new byte[32];
        // SecureRandom fills all 32 bytes. The new file is always ANONYMOUS and at version 2, both
        // set by the constructor.
        rnd.nextBytes(key);
        return new KeyFile(KeyType.ANONYMOUS, key);
    }

    public static byte[] computeHash(byte[] key) {
        return HashUtils.sha1(key);
    }

    public static long getLatestVersion() {
        return 2L;
    }

}
