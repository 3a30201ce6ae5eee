/*
 * Commits the resting offset when a slide animation ends. It sets startPosition plus length on the
 * view's attacher, then asks the attacher to update; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.galtetor.app.base.view.ViewableMediaView;

public class MediaSlideEndListener implements Animation.AnimationListener {
  final ViewableMediaView view;
  final int startPosition;
  final int length;

  public MediaSlideEndListener(ViewableMediaView view, int startPosition, int length) {
    this.view = view;
    this.startPosition = startPosition;
    this.length = length;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override public void onAnimationEnd(Animation animation) {
    // For example, startPosition 100 and length -300 leave the offset at -200, the same end point
    // a MediaSlideAnimation reaches with fromOffset 100 and offsetDelta -300.
    ViewableMediaView.getAttacher(view).setOffset(startPosition + length);
    ViewableMediaView.getAttacher(view).update();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
