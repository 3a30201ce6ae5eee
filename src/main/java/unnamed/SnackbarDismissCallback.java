/*
 * Listener for the snackbar's dismiss animation. It removes the snackbar's container from its
 * parent view when the animation ends; start and cancel do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.galtetor.app.base.widget.PermissionSnackbar;

public class SnackbarDismissCallback implements ViewPropertyAnimatorListener {

    final PermissionSnackbar snackbar;

    public SnackbarDismissCallback(PermissionSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(View view) {}

    @Override
    public void onAnimationEnd(View view) {
        PermissionSnackbar.getParentView(snackbar).removeView(PermissionSnackbar.getContainer(snackbar));
    }

    @Override
    public void onAnimationCancel(View view) {}
}
