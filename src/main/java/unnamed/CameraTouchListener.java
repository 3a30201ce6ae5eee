/*
 * Passes every touch on the view to CameraActivity.handleTouch; that method's return value tells
 * Android whether the event was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.galtetor.app.camera.view.CameraActivity;

public final class CameraTouchListener implements View.OnTouchListener {
    private final CameraActivity activity;

    private CameraTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(CameraActivity activity) {
        return new CameraTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.handleTouch(view, motionEvent);
    }
}
