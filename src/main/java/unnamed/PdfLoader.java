/*
 * Wraps opening a PDF from a Document.PDFStream in an Observable, so nothing is read until someone
 * subscribes.
 */
package unnamed;

import com.radaee.pdf.Document;

import java.io.IOException;

import rx.Observable;

/**
 * Opens a PDF document from a stream when subscribed, on the subscriber's thread.
 */
public final class PdfLoader {
    private PdfLoader() {
    }

    /**
     * Emits the opened document, or fails with an IOException when the stream holds no readable
     * PDF.
     */
    public static Observable<Document> openDocument(final Document.PDFStream stream) {
        return Observable.fromCallable(() -> {
            Document document = new Document();
            // The password argument is null. Any nonzero result code becomes an IOException, which
            // reaches the subscriber as an error.
            int result = document.OpenStream(stream, null);
            if (result != 0) {
                throw new IOException("Couldn't open PDF document: " + result);
            }
            return document;
        });
    }
}
