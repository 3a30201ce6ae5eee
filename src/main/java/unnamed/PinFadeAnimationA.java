/*
 * Animation that sets the title alpha to the interpolated time while fading the message and the
 * dots out.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.PINView;

public class PinFadeAnimationA extends Animation {

    final PINView pinView;

    public PinFadeAnimationA(PINView pinView) {
        super();
        this.pinView = pinView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        PINView.setTitleAlpha(pinView, interpolatedTime);
        // Multiplying the current alpha on each frame compounds: starting from 1, frames at t=0.25
        // and then 0.5 give 0.75 and then 0.375, and t=1 reaches 0.
        PINView.setMessageAlpha(pinView, PINView.getMessageAlpha(pinView) * (1 - interpolatedTime));
        PINView.setDotAlpha(pinView, PINView.getDotAlpha(pinView) * (1 - interpolatedTime));
        pinView.postInvalidate();
    }
}
