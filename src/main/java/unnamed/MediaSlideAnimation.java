/*
 * Slides a ViewableMediaView's content over 250 ms, decelerating. On each frame it passes an
 * interpolated offset to the view's attacher and redraws the view. The offset runs from fromOffset
 * to fromOffset plus offsetDelta, and fill-after keeps the final state.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.galtetor.app.base.view.ViewableMediaView;

public class MediaSlideAnimation extends Animation {
  final ViewableMediaView view;
  private int fromOffset = 0;
  private int offsetDelta = 0;

  public MediaSlideAnimation(ViewableMediaView view, int fromOffset, int offsetDelta) {
    this.view = view;
    this.fromOffset = fromOffset;
    this.offsetDelta = offsetDelta;
    setInterpolator(new DecelerateInterpolator());
    setDuration(250);
    setRepeatCount(0);
    setFillAfter(true);
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    // For example, fromOffset 100 with offsetDelta -300 at interpolated time 0.5 gives 100 - 150 =
    // -50.
    ViewableMediaView.getAttacher(view).setAnimatedOffset(fromOffset + (offsetDelta * interpolatedTime));
    view.invalidate();
  }
}
