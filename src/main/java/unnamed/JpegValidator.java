/*
 * Treats a file as a valid JPEG only when the reader's end-of-image search returns the EOI marker
 * code; an IOException or IllegalArgumentException gives false, and the finally block closes the
 * reader quietly.
 */
package unnamed;

import com.galtetor.core.io.jfif.JFIFReader;

import java.io.File;
import java.io.IOException;

public class JpegValidator {
    public static boolean isValidJpeg(File file) {
        boolean valid = false;

        JFIFReader reader = null;
        try {
            reader = new JFIFReader(file);
            if (reader.findEndOfImageMarker() == JpegMarker.EOI.code) {
                valid = true;
            }
        } catch (IOException e) {
        } catch (IllegalArgumentException e) {
        } finally {
            IoUtils.closeQuietly(reader);
        }

        return valid;
    }
}
