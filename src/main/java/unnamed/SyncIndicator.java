/*
 * setState builds a fresh AnimationDrawable of colored oval frames for the state string and swaps
 * it in, keeping it animating if the old one was. The host view receives the drawable's
 * invalidation callbacks, and getDrawable hands the current one to the tile for drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

/**
 * The small dot in a gallery tile's corner that tells an item's cloud state: grey while it waits,
 * blinking blue while it transfers, green once it is synced.
 */
public class SyncIndicator {
  private final View host;
  private final int size;
  /**
   * Holds the last state applied. It is null until the first setState, so the first call always
   * builds a drawable.
   */
  private String state;
  private AnimationDrawable drawable;

  private SyncIndicator(View host, int size) {
    this.host = host;
    this.size = size;
  }

  /**
   * @param animatorRes the tile's sync animator (R.animator.sync_indicator); the dot blinks by its own frames, 8dp wide
   */
  public static SyncIndicator create(Context context, View host, int animatorRes) {
    return new SyncIndicator(host, DisplayUtils.dpToPx(context, 8));
  }

  public void setState(String state) {
    // A repeated state returns early, so a running blink is not restarted. A null state throws
    // NullPointerException here.
    if (state.equals(this.state)) {
      return;
    }
    this.state = state;
    AnimationDrawable next = new AnimationDrawable();
    if ("loading".equals(state)) {
      // Two 400 ms frames, one solid blue and one partly transparent, loop because oneShot is
      // false, so the dot blinks once every 800 ms.
      next.addFrame(dot(Color.rgb(0x21, 0x96, 0xF3)), 400);
      next.addFrame(dot(Color.argb(0x60, 0x21, 0x96, 0xF3)), 400);
      next.setOneShot(false);
    } else if ("synced".equals(state)) {
      next.addFrame(dot(Color.rgb(0x4C, 0xAF, 0x50)), 1000);
      next.setOneShot(true);
    } else {
      next.addFrame(dot(Color.GRAY), 1000);
      next.setOneShot(true);
    }
    // The host view is told when the new drawable needs redrawing. The old drawable's callback is
    // cleared below so that it stops invalidating the host.
    next.setCallback(host);
    // This is read before stop(), so whether the old drawable was animating carries over to the
    // new one.
    boolean running = drawable != null && drawable.isRunning();
    if (drawable != null) {
      drawable.stop();
      drawable.setCallback(null);
    }
    drawable = next;
    // When nothing was running, the new drawable waits for start().
    if (running) {
      start();
    }
  }

  /** Starts the blinking of a transferring item. */
  public void start() {
    if (drawable != null) {
      drawable.start();
    }
  }

  public AnimationDrawable getDrawable() {
    return drawable;
  }

  private ShapeDrawable dot(int color) {
    ShapeDrawable dot = new ShapeDrawable(new OvalShape());
    dot.getPaint().setColor(color);
    // Every frame has the 8dp size computed in create, so the dot does not change size between
    // frames.
    dot.setIntrinsicWidth(size);
    dot.setIntrinsicHeight(size);
    return dot;
  }
}
