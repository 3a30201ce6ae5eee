package unnamed;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import com.galtetor.core.thirdparty.RadaeePdfLayout;
import com.radaee.reader.PDFControlListener;

public class PdfLayoutListener extends PDFControlListener {
    final MediaViewerPagerAdapter adapter;
    final MediaFile item;
    final RadaeePdfLayout layout;

    public PdfLayoutListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaFile item, RadaeePdfLayout radaeePdfLayout) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
        this.layout = radaeePdfLayout;
    }

    @Override
    public void OnPDFBlankTapped() {
        if (MediaViewerPagerAdapter.getListener(this.adapter) != null) {
            MediaViewerPagerAdapter.getListenerForMedia(this.adapter).onMediaTapped(this.item);
        }
    }

    @Override
    public void OnPDFZoomEnd() {
        if (MediaViewerPagerAdapter.getListenerForPage(this.adapter) != null) {
            // Reports the zoom level read once the zoom gesture ends.
            MediaViewerPagerAdapter.getListenerForView(this.adapter).onZoomChanged(this.item, this.layout.getCurrentZoomLevel());
        }
    }
}
