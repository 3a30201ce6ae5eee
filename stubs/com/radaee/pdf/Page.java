// Stand-in for the PDF renderer's Page (the renderer is not rebuilt): renders a plain white page
// of the page's size with a grey border; the page's content is not drawn.
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class Page {
    final float width, height;

    Page(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public boolean RenderToBmp(Bitmap bitmap, Matrix matrix) {
        RectF rect = new RectF(matrix.x0, matrix.y0, matrix.sx * width + matrix.x0, matrix.sy * height + matrix.y0);
        rect.sort();
        draw(new Canvas(bitmap), rect);
        return true;
    }

    static void draw(Canvas canvas, RectF rect) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRect(rect, paint);
    }

    public void Close() {
    }
}
