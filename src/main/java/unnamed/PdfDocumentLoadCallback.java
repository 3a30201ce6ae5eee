/*
 * Rx Action1 run with the loaded PDF document. It hands the document, the target layout and the
 * media item to the adapter's openPdf. Because it implements raw Action1, call receives an Object
 * and casts it, so a value that is not a Document throws ClassCastException.
 */
package unnamed;

import rx.functions.Action1;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import com.galtetor.core.thirdparty.RadaeePdfLayout;
import com.radaee.pdf.Document;

public final class PdfDocumentLoadCallback implements Action1 {
    private final MediaViewerPagerAdapter adapter;
    private final RadaeePdfLayout layout;
    private final MediaItem mediaData;

    private PdfDocumentLoadCallback(MediaViewerPagerAdapter mediaViewerPagerAdapter, RadaeePdfLayout radaeePdfLayout, MediaItem item) {
        this.adapter = mediaViewerPagerAdapter;
        this.layout = radaeePdfLayout;
        this.mediaData = item;
    }

    public static Action1 create(MediaViewerPagerAdapter mediaViewerPagerAdapter, RadaeePdfLayout radaeePdfLayout, MediaItem item) {
        return new PdfDocumentLoadCallback(mediaViewerPagerAdapter, radaeePdfLayout, item);
    }

    @Override
    public void call(Object document) {
        this.adapter.openPdf(this.layout, this.mediaData, (Document) document);
    }
}
