/*
 * Lets the PDF library read an encrypted file as a Document.PDFStream. Size, seek and read go
 * straight to one EncryptedFileInputStream opened in the constructor, and close releases it.
 */
package unnamed;

import com.radaee.pdf.Document;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Hands the PDF renderer the plain bytes of an encrypted vault file, read and sought in place.
 */
public class PdfStreamAdapter implements Document.PDFStream, Closeable {
    private final EncryptedFileInputStream input;

    public PdfStreamAdapter(File file) throws IOException {
        input = EncryptedStreams.openRandomAccessFile(file);
    }

    /**
     * A media item is read from the file of its ORIGINAL variant.
     */
    public PdfStreamAdapter(MediaItem item) throws IOException {
        this(item.fileFor(MediaVariant.ORIGINAL));
    }

    @Override
    public int get_size() {
        return (int) input.getDataLength();
    }

    @Override
    public void seek(int position) {
        try {
            input.seekTo(position);
        } catch (IOException e) {
            // The stream interface declares no exceptions, so a failed seek is only logged.
            Logger.warn(e, "Couldn't seek to %d", position);
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return input.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            Logger.warn(e, "Couldn't read the document");
            // On an I/O error the library gets -1, the value an InputStream read uses for no data.
            return -1;
        }
    }

    @Override
    public void close() {
        IoUtils.closeQuietly(input);
    }
}
