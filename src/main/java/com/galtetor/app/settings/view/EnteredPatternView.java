/*
 * Draws a 3×3 grid of dots that fills the view and joins them with lines in the order given by the
 * pattern string, whose bytes are read as dot indexes 0 to 8. Dot positions, radius and line width
 * are computed in onMeasure and only read in onDraw.
 */
package com.galtetor.app.settings.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brivelor.safe.R;

import unnamed.DisplayUtils;

public class EnteredPatternView extends View {
  private Point[] dots;
  private String pattern;
  private Paint paint;
  private Rect bounds;
  private float dotRadius;

  public EnteredPatternView(Context context) {
    super(context);
    init(context);
  }

  public EnteredPatternView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public EnteredPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public EnteredPatternView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);

    bounds = new Rect(0, 0, 0, 0);
    dots = new Point[9];

    // The editor preview uses fixed values; at runtime the radius is 3dp in pixels and the color
    // comes from the theme, though onMeasure later replaces the radius.
    if (isInEditMode()) {
      dotRadius = 10;
      pattern = "";
      paint.setColor(Color.RED);
    } else {
      dotRadius = DisplayUtils.dpToPx(3);
      paint.setColor(DisplayUtils.resolveThemeAttribute(context, R.attr.pin_screen_text_color));
    }
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  @SuppressLint("DrawAllocation") @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    bounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
    // Each dot cell is one third of the view; for a 300×300 view the cell is 100×100, giving a
    // radius of 25 and a line width of 12.5.
    Rect child = new Rect(0, 0, (int) (bounds.width() / 3f), (int) (bounds.height() / 3f));
    dotRadius = child.width() / 4.f;
    paint.setStrokeWidth(dotRadius / 2);
    int row = 0;

    // The cell moves right along a row and after every third dot jumps back to x=0 one row down,
    // so with 100px cells the centres are (50,50), (150,50), (250,50), then (50,150) and so on up
    // to (250,250).
    for (int i = 0; i < dots.length; i++) {
      dots[i] = new Point(child.centerX(), child.centerY());
      child.offset(child.width(), 0);
      if ((i + 1) % 3 == 0) {
        row++;
        child.offsetTo(0, row * child.height());
      }
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    for (final Point p : dots) {
      canvas.drawCircle(p.x, p.y, dotRadius, paint);
    }
    try {
      // Each byte is used directly as an index into dots, so bytes 0, 4, 8 draw lines from
      // top-left to centre to bottom-right. A byte outside 0 to 8 throws, which stops drawing at
      // that line and keeps the lines already drawn.
      byte[] pos = pattern.getBytes();
      for (int i = 1; i < pos.length; i++) {
        byte from = pos[i - 1];
        byte to = pos[i];
        canvas.drawLine(dots[from].x, dots[from].y, dots[to].x, dots[to].y, paint);
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      // no valid pattern
    }
  }
}
