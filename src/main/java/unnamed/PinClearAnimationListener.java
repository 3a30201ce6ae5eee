/*
 * Animation listener that empties the PIN view's dot list when the animation ends; start and
 * repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.galtetor.app.base.widget.PINView;

public class PinClearAnimationListener implements Animation.AnimationListener {

    final PINView pinView;

    public PinClearAnimationListener(PINView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        PINView.getDots(pinView).clear();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
