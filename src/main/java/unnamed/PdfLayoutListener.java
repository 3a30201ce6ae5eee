package unnamed;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import com.galtetor.core.thirdparty.RadaeePdfLayout;
import com.radaee.reader.PDFControlListener;

/**
 * Relays touch events from a PDF layout to the adapter's listener. A tap on a blank area deselects
 * the item, and the end of a zoom reports the layout's current zoom level as progress. When no
 * listener is set, both events are dropped.
 */
public class PdfLayoutListener extends PDFControlListener {
    final MediaViewerPagerAdapter adapter;
    final MediaItem item;
    final RadaeePdfLayout layout;

    public PdfLayoutListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item, RadaeePdfLayout radaeePdfLayout) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
        this.layout = radaeePdfLayout;
    }

    @Override
    public void OnPDFBlankTapped() {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemDeselected(this.item);
        }
    }

    @Override
    public void OnPDFZoomEnd() {
        if (this.adapter.listener != null) {
            // The zoom level is read from the layout at the moment the zoom ends, not tracked
            // during the gesture.
            this.adapter.listener.onItemProgress(this.item, this.layout.getCurrentZoomLevel());
        }
    }
}
