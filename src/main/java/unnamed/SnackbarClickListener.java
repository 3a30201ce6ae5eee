/*
 * Click handler that passes the clicked view and the stored group to the snackbar's app settings
 * action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.base.widget.PermissionSnackbar;

public final class SnackbarClickListener implements View.OnClickListener {

    private final PermissionSnackbar snackbar;
    private final ViewGroup group;

    private SnackbarClickListener(PermissionSnackbar snackbar, ViewGroup group) {
        this.snackbar = snackbar;
        this.group = group;
    }

    /**
     * Each listener binds one snackbar and one group when it is created.
     */
    public static View.OnClickListener create(PermissionSnackbar snackbar, ViewGroup group) {
        return new SnackbarClickListener(snackbar, group);
    }

    @Override
    public void onClick(View v) {
        snackbar.openAppSettings(group, v);
    }
}
