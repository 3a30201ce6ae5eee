// Stand-in for the PDF renderer's page layout (the renderer is not rebuilt): the pages stacked
// top to bottom, fitted to the view's width and scaled by the zoom.
package com.radaee.view;

import android.graphics.RectF;

import com.radaee.pdf.Document;

public class PDFLayout {
    private static final float GAP = 8;
    private final Document document;
    private float zoom = 1;

    public PDFLayout(Document document) {
        this.document = document;
    }

    public float vGetZoom() {
        return zoom;
    }

    public void vSetZoom(float zoom) {
        this.zoom = Math.max(1, Math.min(zoom, 5));
    }

    public int vGetPageCount() {
        return document.GetPageCount();
    }

    /** Where page index lies in a view of viewWidth, in view pixels. */
    public RectF vGetPageRect(int index, int viewWidth) {
        float scale = viewWidth * zoom / document.GetPageWidth(index);
        float height = document.GetPageHeight(index) * scale;
        float top = index * (height + GAP);
        return new RectF(0, top, viewWidth * zoom, top + height);
    }
}
