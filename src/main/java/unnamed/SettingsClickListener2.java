/*
 * Debounced click handler, built with the activity's view binder and the activity, that calls the
 * activity's onSettingsClick. The ButterKnife base class filters rapid repeat clicks before
 * doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.main.view.NoStoragePermissionActivity;
import com.galtetor.app.main.view.NoStoragePermissionActivity$$ViewBinder;

public class SettingsClickListener2 extends DebouncingOnClickListener {
    final NoStoragePermissionActivity activity;
    final NoStoragePermissionActivity$$ViewBinder binder;

    public SettingsClickListener2(NoStoragePermissionActivity$$ViewBinder binder, NoStoragePermissionActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSettingsClick();
    }
}
