/*
 * Turns camera-preview gestures into presenter calls: a confirmed single tap triggers autofocus
 * and a double tap zooms by one step.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galtetor.app.camera.view.CameraActivity;

/**
 * Simple gesture handler that is used to respond to gestures handled by the camera view.
 */
public class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CameraActivity activity;

    public CameraGestureListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown keeps GestureDetector tracking the gesture, so the tap
        // callbacks below can fire.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // onSingleTapConfirmed fires only once a double tap is ruled out, so a double tap never
        // also triggers focus.
        CameraActivity.getPresenter(activity).tapFocus();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        CameraActivity.getPresenter(activity).zoomByStep();
        return true;
    }
}
