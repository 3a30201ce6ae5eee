package unnamed;

import com.galtetor.core.utilities.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class IoUtils {
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads exactly length bytes into dest starting at offset, or throws EOFException if the
     * stream ends first. length is cast to int, so it must fit, and dest needs room for offset +
     * length bytes.
     */
    public static void readFully(final InputStream in, final byte[] dest, final int offset, final long length)
            throws IOException {
        int totalRead = 0;
        while (totalRead < length) {
            int read = in.read(dest, offset + totalRead, (int) length - totalRead);
            if (read == -1) {
                throw new EOFException();
            } else {
                totalRead += read;
            }
        }
    }

    public static void skipFully(final InputStream in, long byteCount) throws IOException {
        while (byteCount > 0) {
            long skipped = in.skip(byteCount);
            // skip() may return 0 without being at the end. A single read() tells end of stream
            // apart from a stalled skip, and it still advances one byte.
            if (skipped == 0L) {
                if (in.read() == -1) {
                    throw new EOFException();
                }
                --byteCount;
            } else {
                byteCount -= skipped;
            }
        }
    }

    /**
     * Copies all of the bytes from {@code in} to {@code out}.
     */
    public static long copy(final InputStream in, final OutputStream out)
            throws IOException {
        // Flushes out but closes neither stream; the caller owns both.
        long total = 0;
        byte[] buffer = new byte[4096];
        int c;
        while ((c = in.read(buffer)) != -1) {
            out.write(buffer, 0, c);
            total += (long) c;
        }
        out.flush();
        return total;
    }


    /**
     * Returns a byte array containing all of the bytes of {@code in}.
     */
    public static byte[] toByteArray(final InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        copy(in, buffer);
        return buffer.toByteArray();
    }

    /**
     * Copies an inputsteam to a destination file through an {@link EncryptingOutputStream}. Will create the
     * destination file if it does not exist, and overwrite it if it does.
     *
     * @param in     The inputsteam to read from
     * @param dest   the destination file to write to
     * @param digest a MessageDigest to update with the bytes. Can be null.
     * @param spec   a FileSpecBuilder to update with the bytes. Can be null.
     * @throws java.io.IOException if an IO error occurs
     */
    public static long copyToFileWithDigest(
            final InputStream in,
            final File dest,
            final MessageDigest digest,
            final FileSpecBuilder spec
    ) throws IOException {
        Preconditions.checkNotNull(in, "inputStream");
        Preconditions.checkArgument(!dest.isDirectory(), "destination is a directory!");

        EncryptingOutputStream out = null;
        FileOutputStream fos = null;
        long total = 0;
        try {
            FileUtils.ensureParentDirectory(dest);
            fos = new FileOutputStream(dest);
            out = EncryptedStreams.openEncryptedWriter(fos);

            int read;
            byte[] buffer = new byte[1024 * 16];
            // digest and spec receive the plaintext bytes, before encryption.
            while ((read = in.read(buffer)) > -1) {
                if (digest != null) {
                    digest.update(buffer, 0, read);
                }
                if (spec != null) {
                    spec.write(buffer, 0, read);
                }
                out.write(buffer, 0, read);
                total += read;
            }

            // Flush the encrypting wrapper first so its bytes reach fos, then sync so they are on
            // disk before this returns.
            out.flush();
            fos.flush();
            fos.getFD().sync();
        } finally {
            // in is closed here even when the copy fails, so callers must not reuse it.
            closeQuietly(in);
            closeQuietly(fos);
            closeQuietly(out);
        }
        return total;
    }

    /**
     * Copies an input stream to a destination file. Will create the destination file if it does not exist, and
     * overwrite it if it does. The file will not be encrypted.
     *
     * @param in   The input stream to read from
     * @param dest the destination file to write to
     * @throws java.io.IOException if an IO error occurs
     */
    public static long copyToFile(final InputStream in, final File dest) throws IOException {
        FileOutputStream fos = null;
        Preconditions.checkNotNull(in);
        Preconditions.checkNotNull(dest);
        long total = 0;
        try {
            fos = new FileOutputStream(dest);
            total = copy(in, fos);
            fos.flush();
            fos.getFD().sync();
        } finally {
            // in is always closed by this method, whether the copy succeeds or fails.
            closeQuietly(in);
            closeQuietly(fos);
        }
        return total;
    }
}
