/*
 * Animation that grows every dot in the PIN view from zero to its base scale, linearly with the
 * interpolated time, and redraws.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.PINView;

public class PinDotsAnimation extends Animation {

    final PINView pinView;

    public PinDotsAnimation(PINView pinView) {
        super();
        this.pinView = pinView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        for (PinDot dot : PINView.getDots(pinView)) {
            // A base of 1.5 at t=0.5 gives a scale of 0.75.
            dot.scale = dot.baseScale * interpolatedTime;
        }
        pinView.postInvalidate();
    }
}
