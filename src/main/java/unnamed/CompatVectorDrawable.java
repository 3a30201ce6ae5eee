/*
 * When delegate is set, drawing, alpha, the colour filter, bounds, opacity and mutate all go to
 * it. Otherwise alpha lives in renderer, the colour filter is kept here, and draw renders
 * renderer's paths inside the bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A vector drawable for every SDK level: draws through the platform drawable in delegate when one
 * is set, else through its own VectorDrawableState.
 */
class CompatVectorDrawable extends Drawable {
    Drawable delegate;
    final VectorDrawableState renderer = new VectorDrawableState();
    private ColorFilter colorFilter;

    CompatVectorDrawable() {
    }

    /** The color with its alpha scaled by alpha (0 to 1). */
    static int applyAlpha(int color, float alpha) {
        int alphaBytes = Color.alpha(color);
        // Keeps the RGB bits, clears the old alpha and puts the scaled alpha in the top byte:
        // 0x80FF0000 with alpha 0.5 becomes 0x40FF0000.
        color &= 0x00FFFFFF;
        color |= ((int) (alphaBytes * alpha)) << 24;
        return color;
    }

    /** This drawable draws its paths straight to the canvas and keeps no bitmap cache to turn off. */
    void setAllowCaching(boolean allowCaching) {
    }

    /** The group or path of this drawable with the given name, or null. */
    Object getTargetByName(String name) {
        return renderer.namedObjects.get(name);
    }

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
            return;
        }
        Rect bounds = getBounds();
        // Empty or inverted bounds draw nothing.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // The save and restore around the translate keep later drawing on this canvas unshifted.
        int saveCount = canvas.save();
        // renderer draws from the origin at the size of the bounds; the translate moves it to the
        // bounds' left and top.
        canvas.translate(bounds.left, bounds.top);
        renderer.draw(canvas, bounds.width(), bounds.height(), colorFilter);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
            return;
        }
        // Only a real change triggers a redraw.
        if (renderer.getAlpha() != alpha) {
            renderer.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
            return;
        }
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        if (delegate != null) {
            return delegate.getOpacity();
        }
        // Its own drawing can leave transparent areas, so it reports TRANSLUCENT.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // With no delegate nothing is needed, because draw reads getBounds each time.
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public Drawable mutate() {
        if (delegate != null) {
            delegate.mutate();
        }
        // Returns this wrapper, not the delegate, so callers keep drawing through it.
        return this;
    }

    @Override
    public ConstantState getConstantState() {
        if (delegate != null) {
            // Without a delegate there is no constant state, so this drawable can't be rebuilt
            // from one.
            return new VectorDrawableStateWrapper(delegate.getConstantState());
        }
        return null;
    }
}
