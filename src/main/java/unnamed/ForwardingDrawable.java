/*
 * Passes drawing, alpha, color filter and bounds changes to the drawable held in delegate, which
 * other code assigns through the package-private field. While delegate is null, every call does
 * nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An animated vector drawable that draws through the drawable in delegate; the delegate's
 * invalidate and schedule calls come back to this drawable through callback.
 */
class ForwardingDrawable extends Drawable {
    Drawable delegate;
    final Drawable.Callback callback = new DrawableCallbackAdapter(this);

    ForwardingDrawable() {
    }

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no delegate, the drawable reports TRANSLUCENT, the format that assumes nothing
        // about which pixels are opaque.
        return delegate != null ? delegate.getOpacity() : PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds reach the delegate only when this drawable's own bounds change.
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public ConstantState getConstantState() {
        // With no delegate, there is no state to copy, so null is returned.
        if (delegate != null) {
            return new WrappedConstantState(delegate.getConstantState());
        }
        return null;
    }
}
