/*
 * Per-frame listener for one PIN dot's animator. It cancels that animator once the dot's index is
 * beyond the size of the key dot list, and requests a redraw on every frame.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;

import com.galtetor.app.base.widget.PINView;

public class DotAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PINView pinView;
    final int index;
    final ObjectAnimator animator;

    public DotAnimationUpdateListener(PINView pinView, int index, ObjectAnimator animator) {
        this.pinView = pinView;
        this.index = index;
        this.animator = animator;
    }

    @Override
    @TargetApi(11)
    public void onAnimationUpdate(ValueAnimator animation) {
        if (index > PINView.getKeyDots(pinView).size()) {
            animator.cancel();
        }
        pinView.postInvalidate();
    }
}
