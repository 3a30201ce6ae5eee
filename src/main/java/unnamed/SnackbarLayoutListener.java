/*
 * Layout change listener that forwards every callback argument unchanged to the snackbar's
 * container layout handler.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.base.widget.PermissionSnackbar;

public final class SnackbarLayoutListener implements View.OnLayoutChangeListener {

    private final PermissionSnackbar snackbar;

    private SnackbarLayoutListener(PermissionSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Each call makes a new listener tied to the given snackbar.
     */
    public static View.OnLayoutChangeListener create(PermissionSnackbar snackbar) {
        return new SnackbarLayoutListener(snackbar);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        snackbar.onContainerLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
