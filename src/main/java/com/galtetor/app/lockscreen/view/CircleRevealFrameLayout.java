package com.galtetor.app.lockscreen.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.CircleRevealAnimatorListener;
import unnamed.CircleRevealUpdateListener;

/**
 * Frame layout that can be hidden by animating a clipping circle around its touch origin point.
 */
public class CircleRevealFrameLayout extends FrameLayout {
  /** Draw area for the clipping circle. */
  private final Path clipPath;

  /** Current width/height */
  private float width, height;

  /** Coordinates of the clipping circle center */
  private float centerX = 0, centerY = 0;

  /** Radius of the clipping circle */
  private float radius = 1;

  /**
   * Reset to false by createAnimator. While true, the last radius stays clipped even after the
   * animator stops running.
   */
  private boolean revealFinished = false;

  public static void setRevealFinished(CircleRevealFrameLayout layout, boolean finished) {
    layout.revealFinished = finished;
  }

  /** Animator that controls the clipping circle. */
  private ValueAnimator revealAnimator = null;

  public CircleRevealFrameLayout(Context context) {
    super(context);
    clipPath = new Path();
    configureLayerType();
  }

  public CircleRevealFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    clipPath = new Path();
    configureLayerType();
  }

  public CircleRevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    clipPath = new Path();
    configureLayerType();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CircleRevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    clipPath = new Path();
    configureLayerType();
  }

  /**
   * Sets our layer type to software rendering on pre-4.3 hardware, so the clipping circle
   * can be drawn there.
   */
  private void configureLayerType() {
    // The canvas check in onDraw depends on this software layer.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    // Clipping applies only while animating or after a finished reveal. Otherwise the layout draws
    // in full.
    if(revealAnimator != null && (revealAnimator.isRunning() || revealFinished)) {
      // A hardware canvas on these versions cannot clip to a path, so the animation is ended
      // instead.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && canvas.isHardwareAccelerated()) {
        // Abort animation immediately.
        revealAnimator.end();
      } else {
        // rewind reuses the path's storage on every frame.
        clipPath.rewind();
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
      }
    }

    super.onDraw(canvas);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Cached for computeRevealRadius. Both are 0 until the first measure.
    height = getMeasuredHeight();
    width = getMeasuredWidth();
  }

  /**
   * Creates an animation that shrinks the clipping circle to hide the layout.
   * @param x origin of the clipping circle
   * @param y origin of the clipping circle
   * @return Animator to start.
   */
  public Animator createRevealAnimator(final int x, final int y) {
    // The end radius 0 hides the layout completely.
    return createAnimator(x, y, computeRevealRadius(x, y), 0);
  }

  /**
   * Starting radius of the clipping circle for the given origin.
   */
  private float computeRevealRadius(int x, int y) {
    // Example: width 1080, height 1920 and origin (200,500) give max(1080, 880, 500, 1420) = 1420.
    return maxOf(width, width - x, y, height - y);
  }

  /**
   * Creates the animator for the given start and end clipping circle radii.
   */
  private Animator createAnimator(int x, int y, float startRadius, float endRadius) {
    revealFinished = false;
    centerX = x;
    centerY = y;

    revealAnimator = ValueAnimator.ofFloat(startRadius, endRadius);
    revealAnimator.addUpdateListener(CircleRevealUpdateListener.create(this));
    revealAnimator.addListener(new CircleRevealAnimatorListener(this));
    return revealAnimator;
  }

  /**
   * Triggered as the animator progresses, re-draws this view with an updated radius for the
   * clipping circle.
   */
  public void updateRadius(ValueAnimator animator) {
    radius = (Float) animator.getAnimatedValue();
    // postInvalidate can be called off the UI thread.
    postInvalidate();
  }

  private float maxOf(float... args) {
    // At least one argument is required; an empty call throws.
    float value = args[0];

    for(int i = 1; i < args.length; i++) {
      value = Math.max(value, args[i]);
    }

    return value;
  }
}
