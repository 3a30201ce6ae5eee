/*
 * The shared contract for both animator backends: set the duration, interpolator and an int or
 * float range, attach listeners, then start, cancel or end, and read progress through getFraction
 * or the typed value getters.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * The animator behind an AnimatorCompat: AndroidValueAnimator on API 12 and above,
 * CompatDelegateBase below.
 */
abstract class BaseValueAnimator {
    abstract void start();

    abstract boolean isRunning();

    abstract void setInterpolator(Interpolator interpolator);

    abstract void addUpdateListener(ProgressTarget updateListener);

    abstract void addListener(Callbacks listener);

    abstract void setIntRange(int start, int end);

    abstract int getIntValue();

    abstract void setFloatRange(float start, float end);

    abstract float getFloatValue();

    abstract void setDuration(long duration);

    abstract void cancel();

    abstract float getFraction();

    abstract void end();

    abstract long getDuration();
}
