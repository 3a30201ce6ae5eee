/*
 * Butter Knife click binding that runs CameraActivity.onDoneClick; the debouncing base class drops
 * repeat clicks that arrive in quick succession.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.camera.view.CameraActivity;
import com.galtetor.app.camera.view.CameraActivity$$ViewBinder;

public class DoneClickListener extends DebouncingOnClickListener {
    final CameraActivity$$ViewBinder binder;
    final CameraActivity activity;

    public DoneClickListener(CameraActivity$$ViewBinder binder, CameraActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onDoneClick();
    }
}
