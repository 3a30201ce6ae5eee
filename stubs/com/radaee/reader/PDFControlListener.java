// Stand-in for the PDF renderer's view callbacks (the renderer is not rebuilt).
package com.radaee.reader;

public abstract class PDFControlListener {
    public void OnPDFBlankTapped() {
    }

    public void OnPDFZoomEnd() {
    }
}
