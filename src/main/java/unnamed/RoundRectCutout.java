/*
 * Rounded-rectangle shape erased from a canvas with the shared clearing paint. Its path is built
 * once from the bounds and is offset together with them on move.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class RoundRectCutout extends Cutout {

    private final Path path = new Path();

    public RoundRectCutout(float x, float y, float width, float height, float radius) {
        // Position and size form the bounds: (10, 20) with a size of 100 by 40 gives 10,20 to
        // 110,60.
        this(new RectF(x, y, x + width, y + height), radius);
    }

    public RoundRectCutout(RectF bounds, float radius) {
        // The given RectF itself becomes the bounds, so move also shifts the caller's rectangle.
        super(bounds);
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, clearPaint);
    }

    @Override
    public void move(float x, float y) {
        super.move(x, y);
        path.offset(x, y);
    }
}
