/*
 * Animation that sets the dot alpha to the interpolated time while fading the title and the
 * message out.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.PINView;

public class PinFadeAnimationC extends Animation {

    final PINView pinView;

    public PinFadeAnimationC(PINView pinView) {
        super();
        this.pinView = pinView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        PINView.setDotAlpha(pinView, interpolatedTime);
        // As in the other fades, the factor applies to the current alpha on each frame: starting
        // from 1, frames at t=0.5 and t=1 give 0.5 and then 0.
        PINView.setTitleAlpha(pinView, PINView.getTitleAlpha(pinView) * (1 - interpolatedTime));
        PINView.setMessageAlpha(pinView, PINView.getMessageAlpha(pinView) * (1 - interpolatedTime));
        pinView.postInvalidate();
    }
}
