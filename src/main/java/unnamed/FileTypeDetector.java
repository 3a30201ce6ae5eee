package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Tells a file's MIME type from its first bytes, for files whose name gives none.
 */
public final class FileTypeDetector {
    private FileTypeDetector() {
    }

    /**
     * The type the content's signature names, or "*&#47;*" when it names none.
     */
    public static String detectMimeType(InputStream stream) throws IOException {
        BufferedInputStream buffered = new BufferedInputStream(stream);
        buffered.mark(16);
        byte[] header = new byte[5];
        int read = buffered.read(header);
        buffered.reset();
        if (read == header.length && header[0] == '%' && header[1] == 'P' && header[2] == 'D' && header[3] == 'F' && header[4] == '-') {
            return "application/pdf";
        }
        String type = URLConnection.guessContentTypeFromStream(buffered);
        return type == null ? "*/*" : type;
    }
}
