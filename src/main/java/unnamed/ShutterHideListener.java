/*
 * Animator listener that hides the activity's shutter view once the shutter animation ends, so the
 * view takes no layout space.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galtetor.app.camera.view.CameraActivity;

public class ShutterHideListener extends AnimatorListenerAdapter {
    final CameraActivity activity;

    public ShutterHideListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mShutter.setVisibility(View.GONE);
    }
}
