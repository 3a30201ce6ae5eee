/*
 * Draws a circular countdown ring, with centred heading and subheading text, on top of a stock
 * ProgressBar. Styled attributes set the colours, arc angles, stroke width and whether labels
 * show. onMeasure makes the view a square sized to the smaller side plus the stroke. onDraw paints
 * a background arc, then a progress arc that shrinks as the float progress grows. animateProgress
 * aligns the bar with a wall-clock interval and starts CircleProgressAnimation, which gets the
 * start progress, a duration formatter and a heading setter through the static accessors.
 */
package com.galtetor.app.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import java.util.Locale;

import unnamed.CircleProgressAnimation;
import com.galtetor.app.R;
import unnamed.UserInfoUtils;
import android.support.v4.content.ContextCompat;

public class CircleProgressBar extends ProgressBar {
  private final Paint progressPaint = new Paint();
  private final Paint backgroundPaint = new Paint();
  private final Paint headingPaint = new Paint();
  private final Paint subHeadingPaint = new Paint();

  private final RectF arcBounds = new RectF();

  /**
   * A single animation instance is reused by every animateProgress call and restarted with
   * reset().
   */
  private Animation progressAnimation = new CircleProgressAnimation(this);
  private float animationStartProgress;

  // Accessors for the countdown animation.
  public static float getAnimationStartProgress(CircleProgressBar bar) { return bar.animationStartProgress; }
  public static String formatTime(CircleProgressBar bar, long durationSeconds) { return bar.formatDuration(durationSeconds); }
  public static void setHeading(CircleProgressBar bar, String heading) { bar.setHeading(heading); }

  private int headingTextSize;

  /**
   * The unrounded 0-100 value. onDraw reads this field, so a plain setProgress(int) triggers a
   * redraw without moving the arc.
   */
  private float progressValue;

  private String heading;
  private String subHeading;
  /**
   * Angles are in degrees as Canvas.drawArc uses them, where 0 is three o'clock and 270 is twelve
   * o'clock. The background arc uses arcStartAngle and arcSweep; the progress arc uses
   * progressStartAngle and progressSweep.
   */
  private int arcStartAngle;
  private int arcSweep;
  private int progressStartAngle;
  private int progressSweep;
  private int strokeWidth;

  private boolean showLabels;

  public CircleProgressBar(Context context) {
    super(context);
    applyAttributes(null, 0);
  }

  public CircleProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(attrs, 0);
  }

  public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyAttributes(attrs, defStyle);
  }

  private void applyAttributes(AttributeSet attrs, int defStyle) {
    // The integer indices are positions in R.styleable.CircleProgressBar; unset attributes take the
    // defaults given.
    final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyle, 0);
    final Resources r = getResources();

    int backgroundColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.background_light));
    int foregroundColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.progress_foreground));
    int headingColor = typedArray.getColor(2, ContextCompat.getColor(getContext(), R.color.text_dark));

    this.arcStartAngle = typedArray.getInteger(5, 0);
    this.arcSweep = typedArray.getInteger(6, 360);

    // The default start of 270 makes the progress arc begin at the top of the circle.
    this.progressStartAngle = typedArray.getInteger(7, 270);
    this.progressSweep = typedArray.getInteger(8, 360);

    int defaultStrokeWidth = UserInfoUtils.dpToPx(getContext(), 10);
    strokeWidth = typedArray.getDimensionPixelSize(3, defaultStrokeWidth);
    showLabels = typedArray.getBoolean(4, true);

    typedArray.recycle();

    backgroundPaint.setColor(backgroundColor);
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeWidth(strokeWidth);

    progressPaint.setColor(foregroundColor);
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeCap(Paint.Cap.SQUARE);
    progressPaint.setStrokeWidth(strokeWidth);

    headingPaint.setColor(headingColor);
    headingPaint.setAntiAlias(true);

    subHeadingPaint.setColor(headingColor);
    subHeadingPaint.setAntiAlias(true);

    headingTextSize = UserInfoUtils.dpToPx(getContext(), 50);
    animationStartProgress = 0f;

    // The layout editor preview shows sample text and progress 30. At run time the text is empty
    // and progress starts at 100, which draws no progress arc.
    if (isInEditMode()) {
      this.heading = "47%";
      this.subHeading = "used";
    } else {
      this.heading = "";
      this.subHeading = "";
    }

    progressAnimation.setInterpolator(new LinearInterpolator());

    setIndeterminate(false); // Only show definite progress.
    if (isInEditMode()) {
      setProgressF(30);
    } else {
      setProgressF(100);
    }

    setMax(100);
  }

  /**
   * The new text appears on the next redraw, for example after a progress or colour change.
   */
  public void setHeading(String heading) {
    this.heading = heading;
  }

  public String getHeading() {
    return heading;
  }

  public void setSubHeading(String subHeading) {
    this.subHeading = subHeading;
  }

  public String getSubHeading() {
    return subHeading;
  }

  public void setBackgroundColorRes(int color) {
    setPaintColor(backgroundPaint, ContextCompat.getColor(getContext(), color));
  }

  @Override public void setBackgroundColor(int color) {
    // Overrides View's setter, so this recolours the ring's track rather than the view's
    // background.
    setPaintColor(backgroundPaint, color);
  }

  public void setForegroundColorRes(int color) {
    setPaintColor(progressPaint, ContextCompat.getColor(getContext(), color));
  }

  public void setForegroundColor(int color) {
    setPaintColor(progressPaint, color);
  }

  public void setHeadingColorRes(int color) {
    setPaintColor(headingPaint, ContextCompat.getColor(getContext(), color));
  }

  public void setHeadingColor(int color) {
    setPaintColor(headingPaint, color);
  }

  private void setPaintColor(Paint paint, int color) {
    paint.setColor(color);
    postInvalidate();
  }

  public void animateProgress(long startTimestampMs, long endTimestampMs, Animation.AnimationListener animationListener) {
    // Example: start 0, end 10000 and now 2500 give progress 25 and a 7500 ms animation that runs
    // from there to the end.
    long lengthMs = endTimestampMs - startTimestampMs;
    long currentTimestampMs = System.currentTimeMillis();
    long animationDurationMs = endTimestampMs - currentTimestampMs;
    // An interval that is already over skips the animation and reports its end straight away, when
    // a listener is given.
    if (currentTimestampMs >= endTimestampMs) {
      if (animationListener != null) {
        animationListener.onAnimationEnd(progressAnimation);
      }
    } else {
      setProgressF(100f * (float)((currentTimestampMs - startTimestampMs) / (double)lengthMs));
      setMax(100);

      Animation oldAnimation = getAnimation();
      // The old listener is detached before cancel, so the cancelled animation does not report an
      // end to it.
      if (oldAnimation != null) {
        oldAnimation.setAnimationListener(null);
        oldAnimation.cancel();
      }

      progressAnimation.setDuration(animationDurationMs);
      animationStartProgress = getProgressF();
      if (animationListener != null) {
        progressAnimation.setAnimationListener(animationListener);
      }
      progressAnimation.reset();
      startAnimation(progressAnimation);
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int defaultHeight = getSuggestedMinimumHeight();
    int defaultWidth = getSuggestedMinimumWidth();
    int height = getDefaultSize(defaultHeight, heightMeasureSpec);
    int width = getDefaultSize(defaultWidth, widthMeasureSpec);
    // Example with strokeWidth 10: a 200 by 300 slot gives a 220 by 220 view and arc bounds from
    // 10 to 210 on both axes.
    int minDimen = Math.min(width, height);
    setMeasuredDimension(minDimen + strokeWidth * 2, minDimen + strokeWidth * 2);

    arcBounds.set(strokeWidth, strokeWidth, strokeWidth + minDimen, strokeWidth + minDimen);
  }

  @Override protected void onDraw(Canvas canvas) {
    // Degrees of progressSweep already used up. For example, progress 30 of 100 with a sweep of
    // 360 gives 108, so the progress arc covers the remaining 252 degrees. A max of 0 leaves it at
    // 0.
    float progressRatio = getMax() == 0 ? 0 : (getProgressF() / getMax()) * progressSweep;

    canvas.drawArc(arcBounds, arcStartAngle, arcSweep, false, backgroundPaint);
    canvas.drawArc(arcBounds, progressStartAngle, progressSweep - progressRatio, false, progressPaint);

    if (showLabels && (!heading.isEmpty() || !subHeading.isEmpty())) {
      headingPaint.setTextSize(headingTextSize);
      // Shrinks the heading one pixel at a time from its 50dp start until it fits the width minus
      // six stroke widths.
      while (headingPaint.measureText(heading) > (getMeasuredWidth() - strokeWidth * 6)) {
        headingPaint.setTextSize(headingPaint.getTextSize() - 1);
      }

      // ascent is negative, so this is the ascent's size minus the descent. Half of it is added to
      // the vertical centre to set the heading's baseline.
      float headingAscent = Math.abs(headingPaint.descent() + headingPaint.ascent());

      if (!TextUtils.isEmpty(subHeading)) {
        subHeadingPaint.setTextSize(headingTextSize);
        // The subheading only has to fit within a third of the width.
        while (subHeadingPaint.measureText(subHeading) > (getMeasuredWidth() / 3f)) {
          subHeadingPaint.setTextSize(subHeadingPaint.getTextSize() - 1);
        }
      }

      int headingXPos = (int) ((getMeasuredWidth() / 2) - (headingPaint.measureText(heading) / 2.0f));
      int headingYPos = (int) ((getMeasuredHeight() / 2) + (headingAscent / 2.0f));
      canvas.drawText(heading, headingXPos, headingYPos, headingPaint);

      if (!TextUtils.isEmpty(subHeading)) {
        // The subheading baseline sits below the centre by the heading's height plus its own,
        // which places it under the heading.
        headingAscent += Math.abs(subHeadingPaint.descent() + subHeadingPaint.ascent());

        int subHeadingXPos = (int) ((getMeasuredWidth() / 2) - (subHeadingPaint.measureText(subHeading) / 2.0f));
        int subHeadingYPos = (int) (headingAscent + (getMeasuredHeight() / 2));

        canvas.drawText(subHeading, subHeadingXPos, subHeadingYPos, subHeadingPaint);
      }
    }
  }

  public void setProgressRatio(float progressRatio) {
    // The ratio is inverted: 0.25 gives progress 75, and getProgressRatio then returns 0.25 again.
    setProgressF(100f * (1f - progressRatio));
  }

  /**
   * Sets the progress as a percentage between 0-100.
   */
  public void setProgressF(float progress) {
    progressValue = progress;
    // The ProgressBar receives the value truncated to an int, so 99.9 becomes 99, while
    // getProgressF keeps the float.
    setProgress((int)progress);
  }

  /**
   * Returns the progress as a percentage between 0-100.
   */
  public float getProgressF() {
    return progressValue;
  }

  /**
   * Returns the progress as a ratio [0.0-1.0].
   */
  public float getProgressRatio() {
    return 1f - progressValue / 100f;
  }

  @Override public void setProgress(int progress) {
    super.setProgress(progress);
    postInvalidate();
  }

  private String formatDuration(long durationSeconds) {
    long hours = 0;
    // Example: 3725 seconds gives 1 hour, leaving 125, which gives 2 minutes and 5 seconds,
    // formatted "01:02:05". 65 gives "01:05" and 7 gives "07". Leading zero units are dropped, but
    // a zero minute after the hours stays, as 3605 gives "01:00:05".
    if (durationSeconds >= 3600) {
      hours = durationSeconds / 3600;
      durationSeconds -= hours * 3600;
    }

    long minutes = 0;
    if (durationSeconds >= 60) {
      minutes = durationSeconds / 60;
      durationSeconds -= minutes * 60;
    }

    long seconds = durationSeconds;

    if (hours > 0) {
      return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    } else if (minutes > 0) {
      return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    } else {
      return String.format(Locale.US, "%02d", seconds);
    }
  }
}
