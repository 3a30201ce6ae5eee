/*
 * Declares an animation's controls: start, cancel, duration, target view, interpolator and
 * listener callbacks, plus a progress query.
 */
package unnamed;

import android.view.View;

/**
 * Contract for an animation
 */
public interface Animation2 {
    public void start();

    public void setDuration(long millis);

    public void setTarget(View view2);

    public void setInterpolator(ViewStateCallback callback);

    public void setListener(StateChangeCallback callback);

    public void cancel();

    public float getProgress();
}
