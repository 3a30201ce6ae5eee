// Stand-in for the welcome-screen library's page indicator (the library is not served): one dot
// per page, the current position drawn solid.
package com.stephentuso.welcome.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WelcomeScreenViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private float position;

    public WelcomeScreenViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setPosition(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        float radius = getHeight() / 4f;
        float spacing = radius * 4;
        float left = (getWidth() - spacing * (pageCount - 1)) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.argb(128, 255, 255, 255));
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + position * spacing, cy, radius, paint);
    }
}
