/*
 * start records the target's drawing time and posts loopRunnable to the target view. Listeners
 * added through setInterpolator hear onShow at start, onPress on a cancel after a start, and
 * onHide on a cancel or on dispatchEnd. StateChangeCallbacks added through setListener hear each
 * update.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation2 for SDK levels without android.animation: a 0-to-1 fraction driven by the target
 * view's drawing time, stepped every 16 ms by AnimationFrameRunnable until the duration has passed.
 */
class DefaultAnimation implements Animation2 {
    final List<ViewStateCallback> listeners = new ArrayList<>();
    final List<StateChangeCallback> updateListeners = new ArrayList<>();
    View target;
    long startTime;
    long duration = 200;
    float fraction = 0f;
    private boolean started = false;
    private boolean ended = false;
    final Runnable loopRunnable = new AnimationFrameRunnable(this);

    void notifyUpdateListeners() {
        // Called from the last added to the first, the same order as the ViewStateCallback loops.
        for (int i = updateListeners.size() - 1; i >= 0; i--) {
            updateListeners.get(i).onStateChanged(this);
        }
    }

    @Override
    public void setTarget(View view) {
        target = view;
    }

    @Override
    public void setInterpolator(ViewStateCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void setDuration(long millis) {
        // A duration set after start is ignored.
        if (!started) {
            duration = millis;
        }
    }

    @Override
    public void start() {
        // start runs at most once per instance; nothing resets started.
        if (started) {
            return;
        }
        started = true;
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onShow(this);
        }
        fraction = 0f;
        startTime = getTime();
        // setTarget has to come before start, because both the start time and the first post use
        // target.
        target.postDelayed(loopRunnable, 16);
    }

    long getTime() {
        return target.getDrawingTime();
    }

    void dispatchEnd() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onHide(this);
        }
    }

    @Override
    public void cancel() {
        if (ended) {
            return;
        }
        ended = true;
        // onPress goes only to an animation that has started; onHide goes out either way.
        if (started) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onPress(this);
            }
        }
        dispatchEnd();
    }

    @Override
    public void setListener(StateChangeCallback listener) {
        updateListeners.add(listener);
    }

    @Override
    public float getProgress() {
        return fraction;
    }
}
