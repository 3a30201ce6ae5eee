// Stand-in for the PDF renderer's view (the renderer is not rebuilt): shows the open document's
// pages as plain pages of their size (PDFLayout); a tap reports OnPDFBlankTapped and a pinch zooms
// and reports OnPDFZoomEnd. The layout is in the private field m_layout, which callers read by
// reflection.
package com.radaee.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.view.PDFLayout;

public class PDFLayoutView extends View {
    private PDFLayout m_layout;
    private PDFControlListener listener;
    private final Paint paint = new Paint();
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;

    public PDFLayoutView(Context context) {
        this(context, null);
    }

    public PDFLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.OnPDFBlankTapped();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (m_layout != null) {
                    m_layout.vSetZoom(m_layout.vGetZoom() * detector.getScaleFactor());
                    invalidate();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (listener != null) {
                    listener.OnPDFZoomEnd();
                }
            }
        });
    }

    /** Pages are drawn straight onto the view's canvas, so no page bitmaps are kept. */
    public void PDFSetBmpFormat(Bitmap.Config format) {
    }

    public void PDFOpen(Document document, PDFControlListener listener) {
        this.m_layout = new PDFLayout(document);
        this.listener = listener;
        invalidate();
    }

    /**
     * Only pinches and single taps are handled; there is no scrolling, so pages below the view's
     * height are never reached, unlike the library's view, which scrolls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (m_layout == null) {
            return;
        }
        // Pages are drawn blank from the top, and the loop stops at the first page that starts
        // below the view.
        for (int i = 0; i < m_layout.vGetPageCount(); i++) {
            RectF page = m_layout.vGetPageRect(i, getWidth());
            if (page.top > getHeight()) {
                break;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(page, paint);
        }
    }
}
