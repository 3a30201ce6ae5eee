/*
 * write creates the parent folder, then hands the copy to IoUtils.copyToFile. gzip compresses a
 * byte array entirely in memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import com.galtetor.core.utilities.FileUtils;

/**
 * Writes streams to files and compresses request bodies.
 */
public final class StreamWriter {
    private StreamWriter() {
    }

    /**
     * Writes the whole stream to file, replacing its content, and syncs it to disk. The stream is
     * closed. Returns true once everything is written; an I/O error is thrown.
     */
    public static boolean write(File file, InputStream stream) throws IOException {
        // The parent directory must exist before the copy can create the file.
        FileUtils.ensureParentDirectory(file);
        IoUtils.copyToFile(stream, file);
        // Any failure arrives as an IOException, so a normal return always gives true.
        return true;
    }

    /** The gzip encoding of data. */
    public static byte[] gzip(byte[] data) throws IOException {
        // This is only a starting capacity; the buffer grows if the compressed output is larger.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        // Closing the GZIPOutputStream writes the gzip trailer, so the bytes are taken only after
        // the try block ends.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
