/*
 * Base for shapes that erase pixels from a canvas. Subclasses draw a path with one clearing paint
 * shared by all instances, and move shifts the bounds by a delta.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public abstract class Cutout {

    public final RectF bounds;
    protected static Paint clearPaint;

    public Cutout(RectF bounds) {
        // The paint is built by the first constructor call and reused after that; CLEAR mode makes
        // the drawn pixels transparent whatever the color is.
        if (clearPaint == null) {
            clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            clearPaint.setColor(0xFFFFFF);
            clearPaint.setAlpha(0);
            clearPaint.setAntiAlias(true);
        }
        this.bounds = bounds;
    }

    public abstract void draw(Canvas canvas);

    /**
     * Offsets are relative, so calling move(5, 0) twice shifts by 10 pixels; subclasses must also
     * offset their own path.
     */
    public void move(float x, float y) {
        bounds.offset(x, y);
    }
}
