/*
 * Parses elements as an id, a size and a payload from a stream, and finds the DocType string by
 * reading the first element as the EBML header and scanning that header's payload with a second
 * reader over a byte array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EbmlReader {
    private final InputStream stream;

    public EbmlReader(InputStream stream) {
        this.stream = stream;
    }

    public EbmlStringElement readDocType() throws IOException {
        EbmlStringElement docType = null;

        EbmlElement ebmlElement = readElement();
        // Only a stream whose first element carries the EBML header id is searched; any other
        // first element makes the method return null.
        if (ebmlElement.id.equals(EbmlElementType.EBML.id)) {
            EbmlReader reader = new EbmlReader(new ByteArrayInputStream(ebmlElement.data));

            EbmlElement docTypeElement = null;
            try {
                // Loops until a DocType element appears; when the inner byte array is used up,
                // readElement throws an IOException (EOFException from VarInt or "Ran out of
                // data!"), which ends the scan with no result.
                do {
                    EbmlElement element = reader.readElement();
                    if (element.id.equals(EbmlElementType.DocType.id)) {
                        docTypeElement = element;
                        break;
                    }
                } while (true);
            } catch (IOException e) {
                // ran out of data without finding a DocType element
            }

            if (docTypeElement != null) {
                docType = new EbmlStringElement(docTypeElement);
            }
        }

        return docType;
    }

    public EbmlElement readElement() throws IOException {
        VarInt id = new VarInt(stream);
        VarInt size = new VarInt(stream);

        long length = size.getValue();
        // A negative size or one past Integer.MAX_VALUE could not become an array length, so it is
        // rejected before any buffer is made.
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new IOException("Invalid element size: " + length);
        }

        int total = (int) length;
        // Buffers are capped at 8192 bytes, so a large declared size does not allocate everything
        // up front; for a size of 0 the loop is skipped and data is empty.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(total, 8192));
        byte[] chunk = new byte[Math.min(total, 8192)];
        int bytesRead = 0;
        while (bytesRead != total) {
            // read may return fewer bytes than asked, so the loop keeps going, and -1 means the
            // stream ended before the declared size arrived.
            int len = stream.read(chunk, 0, Math.min(chunk.length, total - bytesRead));
            if (len > -1) {
                out.write(chunk, 0, len);
                bytesRead += len;
            } else {
                throw new IOException("Ran out of data!");
            }
        }
        byte[] data = out.toByteArray();

        return new EbmlElement(id, size, data);
    }
}
