/*
 * Subclasses the Radaee PDF view to expose its current zoom, which the base class keeps in a
 * private field. The field handle is looked up once per constructor call and then read on each
 * zoom query.
 */
package com.galtetor.core.thirdparty;

import android.content.Context;
import android.util.AttributeSet;

import com.radaee.reader.PDFLayoutView;
import com.radaee.view.PDFLayout;

import java.lang.reflect.Field;

public class RadaeePdfLayout extends PDFLayoutView {

    private Field layoutField;

    public RadaeePdfLayout(Context context) {
        super(context);
        initLayoutField();
    }

    public RadaeePdfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutField();
    }

    private void initLayoutField() {
        try {
            // Reflection bypasses the field's private access; if no field by this name exists, the
            // exception is swallowed and the field handle stays unset.
            layoutField = PDFLayoutView.class.getDeclaredField("m_layout");
            layoutField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // ignore
        }
    }

    public float getCurrentZoomLevel() {
        try {
            PDFLayout pdfLayout = (PDFLayout)layoutField.get(this);
            return pdfLayout.vGetZoom();
        } catch (IllegalAccessException e) {
            // ignore and fall back to a zoom level of 1
        }

        // fall back to a zoom level of 1
        return 1;
    }
}
