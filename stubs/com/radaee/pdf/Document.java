// Stand-in for the PDF renderer's Document (the renderer is not rebuilt): reads the document
// from its stream and takes the page count and the page size (/MediaBox, else US Letter) from it.
package com.radaee.pdf;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document {
    /** A document's bytes, read from the start. */
    public interface PDFStream {
        int get_size();

        void seek(int position);

        int read(byte[] buffer);
    }

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    private int pageCount;
    private float pageWidth = 612, pageHeight = 792;

    /** Returns 0 when the stream holds a PDF, -1 otherwise. */
    public int OpenStream(PDFStream stream, String password) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(stream.get_size(), 0));
        byte[] buffer = new byte[8192];
        stream.seek(0);
        int n;
        while ((n = stream.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        // The password is never used, and encrypted files open as plain ones.
        if (!text.startsWith("%PDF")) {
            return -1;
        }
        Matcher pages = PAGE.matcher(text);
        while (pages.find()) {
            pageCount++;
        }
        pageCount = Math.max(pageCount, 1);
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            pageWidth = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            pageHeight = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }
        return 0;
    }

    public int GetPageCount() {
        return pageCount;
    }

    /**
     * Every page reports the first /MediaBox found, whatever the index, while the library reads
     * each page's own size.
     */
    public float GetPageWidth(int index) {
        return pageWidth;
    }

    public float GetPageHeight(int index) {
        return pageHeight;
    }

    public Page GetPage(int index) {
        return new Page(pageWidth, pageHeight);
    }

    public void Close() {
    }
}
