/*
 * Animated sync-up icon. onAttach starts an endless two-second 0-to-1 animator whose every frame
 * calls updateAnimation. That method places two copies of the base bounds, the second one height
 * below the first, shifts both up by the animated fraction of that height, and then invalidates
 * the view. createDrawable picks the full or small image by state.
 */
package unnamed;

import com.galtetor.app.R;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.galtetor.app.sync.widget.PrivateCloudIconView;
import android.support.v4.content.ContextCompat;

public class SyncUpAnimationDrawable extends SyncAnimationBaseDrawable {
  final PrivateCloudIconView view;

  public SyncUpAnimationDrawable(PrivateCloudIconView view) {
    super(view);
    this.view = view;
  }

  @Override
  public void onAttach(int state) {
    super.onAttach(state);
    animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    animator.setDuration(2000);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    // RESTART resets to 0 each cycle. At value 1 the lower rectangle has risen to the first one's
    // start, so the restart lines up.
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.addUpdateListener(SyncUpAnimationUpdateListener.create(this));
    animator.start();
  }

  void updateAnimation(ValueAnimator animation) {
    // Rebuilt from baseBounds every frame, so offsets never accumulate.
    firstBounds = new Rect(baseBounds);
    secondBounds = new Rect(baseBounds);
    secondBounds.offset(0, secondBounds.height());
    // Example: height 48 and animated value 0.5 give deltaY -24, lifting the first rectangle 24
    // above the base and the second from 48 below to 24 below it.
    int deltaY = -(int) ((float) animation.getAnimatedValue() * firstBounds.height());
    firstBounds.offset(0, deltaY);
    secondBounds.offset(0, deltaY);
    view.invalidate();
  }

  @Override
  public Drawable createDrawable(int state) {
    return state == 0
        ? ContextCompat.getDrawable(view.getContext(), R.drawable.ic_sync_up)
        : ContextCompat.getDrawable(view.getContext(), R.drawable.ic_sync_up_small);
  }
}
