/*
 * Circular shape cut out of a canvas by drawing its path with the shared clearing paint. The path
 * and the inherited bounds move together.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class CircleCutout extends Cutout {

    private final Path path = new Path();

    public CircleCutout(float x, float y, float r) {
        // The bounds are the square around the circle: center (50, 50) with r 10 gives 40,40 to
        // 60,60, and half its width is r again.
        super(new RectF(x - r, y - r, x + r, y + r));
        path.addCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, Path.Direction.CW);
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
