/*
 * onAttach sizes all three rectangles to the new drawable's intrinsic size. draw paints the one
 * drawable twice, at firstBounds and at secondBounds, clipped to baseBounds, so moving those two
 * rectangles scrolls the icon. onDetach cancels and drops the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.galtetor.app.sync.widget.PrivateCloudIconView;

/**
 * An icon that scrolls: two copies of the drawable, at firstBounds and secondBounds, move through
 * the icon's base bounds while the animator runs; only what lies inside the base bounds is drawn.
 */
public abstract class SyncAnimationBaseDrawable extends SyncIconBaseDrawable {
  protected ValueAnimator animator;
  protected Rect baseBounds = new Rect();
  protected Rect firstBounds = new Rect();
  protected Rect secondBounds = new Rect();

  public SyncAnimationBaseDrawable(PrivateCloudIconView view) {
    super(view);
  }

  public abstract Drawable createDrawable(int state);

  @Override
  public void onAttach(int state) {
    drawable = createDrawable(state);
    // Each attach puts all three rectangles at the origin, so the two copies overlap exactly until
    // the animation shifts them.
    baseBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    firstBounds = new Rect(baseBounds);
    secondBounds = new Rect(baseBounds);
    drawable.setBounds(baseBounds);
  }

  @Override
  public void onDetach() {
    if (animator != null) {
      // Cancelling stops further frame updates from an animator that belongs to a state the icon
      // has left.
      animator.cancel();
      animator = null;
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (drawable == null) {
      return;
    }
    canvas.save();
    // The clip hides whatever part of each copy lies outside the icon; save and restore keep the
    // clip from reaching later drawing.
    canvas.clipRect(baseBounds);
    drawable.setBounds(firstBounds);
    drawable.draw(canvas);
    // One Drawable serves both copies by having its bounds reset between the two draws, and it is
    // left at secondBounds afterwards.
    drawable.setBounds(secondBounds);
    drawable.draw(canvas);
    canvas.restore();
  }
}
