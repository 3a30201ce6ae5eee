/*
 * Turns pinch gestures into presenter zoom calls, using the change in finger span since the last
 * scale event.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.galtetor.app.camera.view.CameraActivity;

public class PinchZoomListener implements ScaleGestureDetector.OnScaleGestureListener {
    final CameraActivity activity;

    public PinchZoomListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scale) {
        float diff = scale.getCurrentSpan() - scale.getPreviousSpan();
        // A tenth of the span change is used: a 50-pixel spread gives setZoom(5f), and a pinch
        // inward gives a negative value.
        CameraActivity.getPresenter(activity).setZoom(diff / 10);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scale) {
        // Returning true lets the detector keep sending onScale events for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scale) { }
}
