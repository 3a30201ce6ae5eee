/*
 * Animation that sets the message alpha to the interpolated time while fading the title and the
 * dots out.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.PINView;

public class PinFadeAnimationB extends Animation {

    final PINView pinView;

    public PinFadeAnimationB(PINView pinView) {
        super();
        this.pinView = pinView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        PINView.setMessageAlpha(pinView, interpolatedTime);
        // Each frame scales the current title alpha, not the starting value, so the fade compounds
        // and ends at 0 when t reaches 1.
        PINView.setTitleAlpha(pinView, PINView.getTitleAlpha(pinView) * (1 - interpolatedTime));
        PINView.setDotAlpha(pinView, PINView.getDotAlpha(pinView) * (1 - interpolatedTime));
        pinView.postInvalidate();
    }
}
