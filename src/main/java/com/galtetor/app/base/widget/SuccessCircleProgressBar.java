/*
 * A progress bar drawn as a square ring. It plays an intro animation on creation, then shows a
 * track with a progress arc, and can end on a success graphic. While spinning or successShown,
 * onDraw paints a filled disc with a circle clipped out, plus checkPath on success; the animation
 * classes set the radii and that path through the static accessors. setProgressAnimated stores a
 * target and, outside those two states, animates toward it from the current value. reset() returns
 * to the intro state.
 */
package com.galtetor.app.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;

import unnamed.CircleColorAnimation;
import unnamed.CircleExpandAnimation;
import unnamed.CircleShrinkAnimation;
import unnamed.GradientShapes;
import unnamed.KeyFramePath;
import unnamed.ProgressAnimation;
import unnamed.ProgressStateListener;
import com.galtetor.app.R;
import unnamed.UserInfoUtils;

public class SuccessCircleProgressBar extends ProgressBar {

    private final Paint progressPaint = new Paint();
    private final Paint trackPaint = new Paint();
    private final RectF bounds = new RectF();
    private int progressColor;
    private int successColor;
    private int ringWidth;
    /**
     * Fractional progress; ProgressBar's own int progress receives the truncated value.
     */
    private float progressValue;
    /**
     * Clamped to max and read through getTargetProgress, with animStartProgress as the start
     * point.
     */
    private float targetProgress;
    private float animStartProgress;
    private Path checkPath;
    /**
     * Radii of the drawn disc and of the clipped-out circle, set from outside through the
     * accessors.
     */
    private float fillRadius;
    private float outerRadius;
    /**
     * spinning starts true for the intro; successShown stays true from playSuccess until reset().
     */
    private boolean spinning;
    private boolean successShown;
    private final Path clipPath = new Path();
    private KeyFramePath checkmarkDrawer = new KeyFramePath();
    private Animation spinAnimation = new CircleExpandAnimation(this);
    /**
     * false keeps each child's own interpolator rather than sharing one.
     */
    private AnimationSet successAnimation = new AnimationSet(false);
    private Animation shrinkAnimation = new CircleColorAnimation(this);
    private Animation checkAnimation = new CircleShrinkAnimation(this);
    private Animation progressAnimation = new ProgressAnimation(this);

    // Accessors for the animations and listeners that drive this bar.
    public static RectF getBounds(SuccessCircleProgressBar bar) { return bar.bounds; }
    public static int getRingWidth(SuccessCircleProgressBar bar) { return bar.ringWidth; }
    public static Paint getProgressPaint(SuccessCircleProgressBar bar) { return bar.progressPaint; }
    public static int getProgressColor(SuccessCircleProgressBar bar) { return bar.progressColor; }
    public static int getSuccessColor(SuccessCircleProgressBar bar) { return bar.successColor; }
    public static KeyFramePath getCheckmarkDrawer(SuccessCircleProgressBar bar) { return bar.checkmarkDrawer; }
    public static float getAnimStartProgress(SuccessCircleProgressBar bar) { return bar.animStartProgress; }
    public static float getTargetProgress(SuccessCircleProgressBar bar) { return bar.targetProgress; }
    public static void setFillRadius(SuccessCircleProgressBar bar, float radius) { bar.fillRadius = radius; }
    public static void setOuterRadius(SuccessCircleProgressBar bar, float radius) { bar.outerRadius = radius; }
    public static void setCheckPath(SuccessCircleProgressBar bar, Path path) { bar.checkPath = path; }
    public static void setSpinning(SuccessCircleProgressBar bar, boolean spinning) { bar.spinning = spinning; }

    public SuccessCircleProgressBar(Context context) {
        super(context);
        readStyle(null, 0);
    }

    public SuccessCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyle(attrs, 0);
    }

    public SuccessCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyle(attrs, defStyleAttr);
    }

    private void readStyle(AttributeSet attrs, int defStyleAttr) {
        // Indexes 0, 1 and 3 of the CircleProgressBar styleable give progress color, track color
        // and ring width, falling back to resources or 10 dp.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0);
        Resources r = getResources();

        int backgroundColor = ta.getColor(1, r.getColor(R.color.background_light));
        progressColor = ta.getColor(0, r.getColor(R.color.progress_foreground));
        ringWidth = ta.getDimensionPixelSize(3, UserInfoUtils.dpToPx(getContext(), 10));
        ta.recycle();

        ta = getContext().obtainStyledAttributes(attrs, R.styleable.SuccessCircleProgressBar, defStyleAttr, 0);
        successColor = ta.getColor(0, r.getColor(R.color.progress_success));
        ta.recycle();

        trackPaint.setColor(backgroundColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        progressPaint.setStrokeWidth(ringWidth);
        // A shadow layer on a non-text paint needs software rendering, hence the software layer
        // below.
        progressPaint.setShadowLayer(5.0f, 0f, 3.0f, 0x33000000);

        setLayerType(LAYER_TYPE_SOFTWARE, progressPaint);

        setIndeterminate(false);
        progressValue = 0;
        setMax(100);

        checkmarkDrawer.addKeyFrames(GradientShapes.SHAPES);

        successShown = false;
        shrinkAnimation.setDuration(333);
        shrinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        checkAnimation.setDuration(266);
        // The second part starts at 333 ms, as the first ends, so the two run back to back for 599
        // ms.
        checkAnimation.setStartOffset(333);
        checkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        successAnimation.addAnimation(shrinkAnimation);
        successAnimation.addAnimation(checkAnimation);

        progressAnimation.setDuration(500);
        progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        spinning = true;
        spinAnimation.setDuration(500);
        spinAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        spinAnimation.setAnimationListener(new ProgressStateListener(this));

        startAnimation(spinAnimation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // Takes the smaller side and adds ringWidth on each edge. Offered 200 by 300 with
        // ringWidth 10, the bar measures 220 by 220 and bounds become (10, 10, 210, 210), leaving
        // room for a stroke centred on bounds.
        int size = Math.min(widthSize, heightSize);
        int modSize = ringWidth * 2 + size;
        setMeasuredDimension(modSize, modSize);

        bounds.set(ringWidth, ringWidth, ringWidth + size, ringWidth + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /*
         * While the intro animation runs or success is shown, draw a filled circle
         * with the clip path cut out; otherwise draw the progress ring.
         */
        if (spinning || successShown) {
            // Both paints are shared with the ring branch, so their style is set on every draw.
            progressPaint.setStyle(Paint.Style.FILL);
            trackPaint.setStyle(Paint.Style.FILL);

            int save = canvas.save();
            clipPath.reset();
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), outerRadius, Path.Direction.CW);
            if (successShown) {
                clipPath.addPath(checkPath);
            }
            // DIFFERENCE removes the outerRadius circle, and the checkmark on success, so the
            // fillRadius disc shows only outside them.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            if (successShown) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), fillRadius, progressPaint);
            } else {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), fillRadius, trackPaint);
            }
            canvas.restoreToCount(save);
        } else {
            progressPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setStyle(Paint.Style.STROKE);

            /* startAngle is 0 and draws at the 3 o'clock position.. to start at the top, we want startAngle at -90. */
            float sweepAngle = getMax() == 0 ? 0 : (getProgressF() / getMax()) * 360f;
            canvas.drawArc(bounds, 0, 360, false, trackPaint);
            // 270° is the top: progress 25 of 100 sweeps 90°, from 12 to 3 o'clock, over a
            // full-circle track.
            canvas.drawArc(bounds, 270, sweepAngle, false, progressPaint);
        }
    }

    public void reset() {
        // Cancels and rewinds both the success set and the intro so either can start again from
        // its beginning.
        successAnimation.cancel();
        successAnimation.reset();
        spinAnimation.cancel();
        spinAnimation.reset();

        spinning = true;
        successShown = false;
        // Restores progressColor, since progressPaint is reachable from outside through
        // getProgressPaint.
        progressPaint.setColor(progressColor);
        setProgressF(0);
        startAnimation(spinAnimation);
    }

    public void playSuccess(Animation.AnimationListener listener) {
        // The listener sits on the part that runs last, so it hears when the whole sequence ends.
        checkAnimation.setAnimationListener(listener);
        startAnimation(successAnimation);
        successShown = true;
    }

    public synchronized void setProgressAnimated(float progress) {
        // Only the upper end is clamped; a negative value passes through.
        targetProgress = Math.min(progress, getMax());

        // During the intro or success state, only the target is stored and no animation starts.
        if (!spinning && !successShown) {
            /* Cancel and remove any running animation. */
            Animation current = getAnimation();
            if (current != null) {
                    current.cancel();
                    current.reset();
                    setAnimation(null);
            }

            /* Animate from the current progress once no animation is set. */
            if (getAnimation() == null) {
                // The animation runs from this snapshot toward targetProgress.
                animStartProgress = getProgressF();
                startAnimation(progressAnimation);
            }
        }
    }

    public void setProgressF(float progress) {
        // Clamps to max: 42.7 with max 100 stays 42.7 here, and ProgressBar receives 42.
        progressValue = Math.min(progress, getMax());
        setProgress((int) progressValue);
    }

    public float getProgressF() {
        return progressValue;
    }

    @Override
    public void setProgress(int progress) {
        // postInvalidate lets callers on any thread trigger a redraw.
        super.setProgress(progress);
        postInvalidate();
    }
}
