/*
 * Does in Java the work that callers look up by library name. load records a name in a
 * synchronized set only when it is one of four known names, and isLoaded reads that set. The
 * crypt_user methods derive fixed keys from labels, run AES in counter mode and advance the
 * counter, while the file_io methods return errno codes that missingErrno picks and strerror turns
 * into text.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's native libraries (stlport_shared, cryptopp, crypt_user, file_io) are not part of this
 * tree. This class stands in for them and does their work in Java: AES-256 in counter mode for
 * Crypto, and the stat-like file checks with errno results for FileIO. load() only accepts the
 * names of those libraries, as System.loadLibrary would fail for any other.
 */
public class NativeLibrary {
    private static final List<String> PROVIDED =
            Arrays.asList("stlport_shared", "cryptopp", "crypt_user", "file_io");
    /**
     * AES block size in bytes; also the length of the counter block that processBlock reads from
     * iv and incrementCounter updates.
     */
    private static final int BLOCK_SIZE = 16;
    /**
     * These errno codes carry their Linux values: missing entry, a path part that isn't a
     * directory, and an overlong name.
     */
    private static final int ENOENT = 2;
    private static final int ENOTDIR = 20;
    private static final int ENAMETOOLONG = 36;
    /**
     * Longest single path component, in UTF-8 bytes, that missingErrno accepts.
     */
    private static final int NAME_MAX = 255;

    /**
     * A synchronized set, so load and isLoaded may run on different threads.
     */
    private final Set<String> loaded = Collections.synchronizedSet(new HashSet<String>());

    NativeLibrary() {
    }

    public void load(Context context, String libraryName) {
        if (!PROVIDED.contains(libraryName)) {
            // Throws the same Error type that System.loadLibrary throws for a missing library, so
            // callers' handling of it works unchanged.
            throw new UnsatisfiedLinkError("Couldn't find lib" + libraryName + ".so");
        }
        // Loading a name twice leaves one entry in the set.
        loaded.add(libraryName);
    }

    public boolean isLoaded(String libraryName) {
        return loaded.contains(libraryName);
    }

    // crypt_user

    /** Fills key with the app's built-in 32-byte key for its own key files. */
    public void getKey(byte[] key) {
        fill(key, "crypt_user/key");
    }

    /** Fills badKey with the key that older versions wrote key files with by mistake. */
    public void getBadKey(byte[] badKey) {
        fill(badKey, "crypt_user/bad-key");
    }

    /**
     * Runs AES-256 in counter mode over the first length bytes of data, in place, starting at the
     * counter block iv. The counter is left unchanged: callers advance it with incrementCounter.
     * Counter mode is its own inverse, so mode (0 encrypt, 1 decrypt) gives the same bytes.
     */
    public void processBlock(byte[] data, int length, byte[] key, byte[] iv, int mode) {
        try {
            // A new Cipher per call, so calls share no state; NoPadding allows any length,
            // including a partial last block.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // Any mode other than 0 means decrypt.
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key, "AES"), new IvParameterSpec(iv, 0, BLOCK_SIZE));
            // Cipher.update allows the output to share the input's array; bytes past length are
            // left untouched.
            cipher.update(data, 0, length, data, 0);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES/CTR failed", e);
        }
    }

    /** Adds blocks to the 128-bit big-endian counter in iv. */
    public void incrementCounter(byte[] iv, int blocks) {
        // blocks is read as an unsigned 32-bit number, e.g. -1 adds 4294967295.
        long carry = blocks & 0xffffffffL;
        // Works from the last, least significant byte and stops once nothing is left to add; a
        // carry out of the first byte is dropped, so the counter wraps at 2^128.
        for (int i = BLOCK_SIZE - 1; i >= 0 && carry != 0; i--) {
            // Adds the low byte of what remains to the current byte, and the rest moves on as
            // carry: last byte 0xff plus 1 gives sum 0x100, so the byte becomes 0x00 and carry 1
            // goes to the next byte up.
            long sum = (iv[i] & 0xff) + (carry & 0xff);
            iv[i] = (byte) sum;
            carry = (carry >>> 8) + (sum >>> 8);
        }
    }

    // file_io

    /** 0 when the path exists, else its errno. */
    public int fileExists(String path) {
        // A missing path goes through missingErrno to choose the errno.
        return new File(path).exists() ? 0 : missingErrno(new File(path));
    }

    /** {errno, size}; the size counts only when errno is 0. */
    public long[] fileSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The size slot is 0 whenever errno is nonzero.
            return new long[] {missingErrno(file), 0};
        }
        return new long[] {0, file.length()};
    }

    /** 0 for a regular file, -1 for anything else that exists, else the errno. */
    public int isFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return missingErrno(file);
        }
        // Directories and other non-regular entries give -1, which is no errno value.
        return file.isFile() ? 0 : -1;
    }

    public String strerror(int errno) {
        switch (errno) {
            case ENOENT:
                return "No such file or directory";
            case ENOTDIR:
                return "Not a directory";
            case ENAMETOOLONG:
                return "File name too long";
            default:
                // Any other code, 0 included, gets this text, e.g. 13 gives "Unknown error 13".
                return "Unknown error " + errno;
        }
    }

    private static int missingErrno(File file) {
        // The entry's own name and every ancestor's are checked first, so an overlong part
        // anywhere wins: a folder name of 100 three-byte characters is 300 bytes and gives
        // ENAMETOOLONG.
        for (File part = file; part != null; part = part.getParentFile()) {
            if (part.getName().getBytes(StandardCharsets.UTF_8).length > NAME_MAX) {
                return ENAMETOOLONG;
            }
        }
        // The nearest existing ancestor decides: a directory means the entry is just missing,
        // while a file means the path runs through a non-directory, e.g. "notes.txt/x" when
        // notes.txt is a file gives ENOTDIR.
        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (parent.exists()) {
                return parent.isDirectory() ? ENOENT : ENOTDIR;
            }
        }
        // No ancestor exists, as for a bare relative name like "x", so the entry counts as
        // missing.
        return ENOENT;
    }

    private static void fill(byte[] out, String label) {
        try {
            // The SHA-256 digest of the label's UTF-8 bytes, so the result is 32 bytes and the
            // same on every run.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(label.getBytes(StandardCharsets.UTF_8));
            // Copies at most 32 bytes: a shorter array gets a prefix of the digest, and a longer
            // one keeps its own bytes past 32.
            System.arraycopy(digest, 0, out, 0, Math.min(out.length, digest.length));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
