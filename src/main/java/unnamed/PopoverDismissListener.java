/*
 * Animator listener that removes the popover from its parent layout once the dismiss animation
 * ends, leaving the other callbacks to the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galtetor.app.base.widget.PopoverView;

public class PopoverDismissListener extends AnimatorListenerAdapter {

    final PopoverView popover;

    public PopoverDismissListener(PopoverView popover) {
        this.popover = popover;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PopoverView.getParentLayout(popover).removeView(popover);
    }
}
