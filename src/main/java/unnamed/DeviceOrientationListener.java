/*
 * Records each sensor orientation reading in the presenter's orientation field, which takePicture
 * later passes to the camera controller.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

class DeviceOrientationListener extends OrientationEventListener {
    final CameraPresenter presenter;

    DeviceOrientationListener(CameraPresenter presenter, Context context, int delay) {
        super(context, delay);
        this.presenter = presenter;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Only the latest reading is kept.
        presenter.orientation = orientation;
    }
}
