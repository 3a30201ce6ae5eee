/*
 * Animates a fraction from 0 to 1 by posting one shared Runnable to a main-thread Handler. start
 * resets the fraction and the clock and posts the first step. Each update interpolates the elapsed
 * share of the duration, notifies the update listeners and reposts itself until the time is up.
 * getIntValue and getFloatValue map the current fraction onto the ranges set beforehand.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * BaseValueAnimator for SDK levels below 12, which lack ValueAnimator: the main-thread handler
 * steps the fraction every 10 ms through ForwardingRunnable until the duration has passed.
 */
class CompatDelegateBase extends BaseValueAnimator {
    private static final int HANDLER_DELAY = 10;
    /**
     * Static and bound to the main looper, so the steps and listener calls of every instance run
     * on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private long startTime;
    private boolean running;
    private float fraction;
    private final int[] intValues = new int[2];
    private final float[] floatValues = new float[2];
    private long duration = 200;
    private Interpolator interpolator;
    private final ArrayList<Callbacks> listeners = new ArrayList<>();
    private final ArrayList<ProgressTarget> updateListeners = new ArrayList<>();
    /**
     * Held in a field so that removeCallbacks in cancel and end takes back exactly the step that
     * was posted.
     */
    private final Runnable runnable = new ForwardingRunnable(this);

    @Override
    public void start() {
        // A second start while running is ignored, so the clock is not reset.
        if (running) {
            return;
        }
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        running = true;
        fraction = 0f;
        startTime = SystemClock.uptimeMillis();
        for (Callbacks listener : listeners) {
            listener.onStart();
        }
        handler.postDelayed(runnable, HANDLER_DELAY);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void addListener(Callbacks listener) {
        listeners.add(listener);
    }

    @Override
    public void addUpdateListener(ProgressTarget updateListener) {
        updateListeners.add(updateListener);
    }

    @Override
    public void setIntRange(int start, int end) {
        intValues[0] = start;
        intValues[1] = end;
    }

    @Override
    public int getIntValue() {
        // Rounds the offset: a range of 0 to 10 at fraction 0.25 gives 0 + round(2.5) = 3.
        return intValues[0] + Math.round(fraction * (intValues[1] - intValues[0]));
    }

    @Override
    public void setFloatRange(float start, float end) {
        floatValues[0] = start;
        floatValues[1] = end;
    }

    @Override
    public float getFloatValue() {
        return floatValues[0] + fraction * (floatValues[1] - floatValues[0]);
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void cancel() {
        // Unlike end, cancel leaves the fraction where it was and sends no final update; onReset
        // and then onStop run even when the animation was not running.
        running = false;
        handler.removeCallbacks(runnable);
        for (Callbacks listener : listeners) {
            listener.onReset();
        }
        dispatchEnd();
    }

    @Override
    public float getFraction() {
        return fraction;
    }

    @Override
    public void end() {
        if (running) {
            running = false;
            handler.removeCallbacks(runnable);
            fraction = 1f;
            dispatchUpdate();
            dispatchEnd();
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /** One step: the fraction for the time passed, then the end once the duration is over. */
    final void update() {
        if (running) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // Clamped to 0..1. With a duration of 200 and 50 ms elapsed, linear is 0.25; a late
            // step at 230 ms still gives 1.
            float linear = Math.max(0f, Math.min(1f, elapsed / (float) duration));
            fraction = interpolator != null ? interpolator.getInterpolation(linear) : linear;
            dispatchUpdate();
            // The step that reaches the duration sends its update before onStop, so listeners see
            // the final fraction first.
            if (elapsed >= duration) {
                running = false;
                dispatchEnd();
            }
        }
        // Checked again because a listener called above may have ended or cancelled the animation.
        if (running) {
            handler.postDelayed(runnable, HANDLER_DELAY);
        }
    }

    private void dispatchUpdate() {
        for (ProgressTarget updateListener : updateListeners) {
            updateListener.update();
        }
    }

    private void dispatchEnd() {
        for (Callbacks listener : listeners) {
            listener.onStop();
        }
    }
}
