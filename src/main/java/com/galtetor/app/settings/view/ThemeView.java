/*
 * Custom view that draws a filled circle in a theme colour, with a check icon centred on it when
 * selected. All four constructors end in initView, which creates the paint and bounds and loads
 * the check drawable into a static field shared by every instance. onMeasure copies the measured
 * size into bounds, and onDraw fits the circle to the shorter side.
 */
package com.galtetor.app.settings.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.galtetor.app.R;
import android.support.v4.content.ContextCompat;


public class ThemeView extends View {
    private boolean selected;
    private Paint paint;
    private Rect bounds;

    /**
     * Static, so it is loaded with the first instance's context and shared by all later ones.
     */
    private static Drawable checkDrawable;

    public ThemeView(Context context) {
        super(context);
        initView();
    }

    public ThemeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public ThemeView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    @TargetApi(21) public ThemeView(Context context, AttributeSet attributeSet, int defStyleAttrs, int defStyleRes) {
        super(context, attributeSet, defStyleAttrs, defStyleRes);
        initView();
    }

    private void initView() {
        // Only the first construction loads it; if loading returns null, each later construction
        // tries again.
        if (checkDrawable == null) {
            checkDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_check_24);
            if (checkDrawable != null) {
                // Bounds at the icon's intrinsic size with origin 0,0; onDraw moves the canvas to
                // centre it.
                Rect rect = new Rect(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
                checkDrawable.setBounds(rect);
            }
        }

        bounds = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Red is the colour shown until setColor is called.
        paint.setColor(Color.RED);
        selected = false;
    }

    /**
     * super is not called and no redraw is requested, so View's own selected state stays unchanged
     * and the check shows only at the next draw.
     */
    @Override public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Until the first measure, bounds is empty, so the circle has radius 0.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override protected void onDraw(Canvas canvas) {
        // The shorter side sets the diameter: a 120x80 view gives l = 80, radius 40, centred at
        // (60, 40).
        int l = bounds.width() > bounds.height() ? bounds.height() : bounds.width();

        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), l / 2.0f, paint);

        if (selected && checkDrawable != null) {
            // save and restoreToCount undo the translate, so later drawing on this canvas is not
            // shifted.
            int restore = canvas.save();
            Rect checkBounds = checkDrawable.getBounds();
            // Centres the icon: in a 120x80 view with a 24x24 icon, the canvas moves by (48, 28).
            canvas.translate(
                    bounds.centerX() - checkBounds.width() / 2.0f,
                    bounds.centerY() - checkBounds.height() / 2.0f
            );
            checkDrawable.draw(canvas);
            canvas.restoreToCount(restore);
        }
    }

    public void setColor(int themeColor) {
        paint.setColor(themeColor);
        // postInvalidate queues a redraw and, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }
}
