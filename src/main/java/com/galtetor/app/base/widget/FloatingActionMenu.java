package com.galtetor.app.base.widget;

import com.galtetor.app.R;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.MenuColorUpdateListener;
import unnamed.MenuIconAnimationListener;
import android.support.v4.content.ContextCompat;

/**
 * Extends the clans FAB library's menu so it can be taken out of use, and so its button colours
 * blend toward white and the fab_pressed colour while it opens. Each constructor builds one 300 ms
 * animator from 0 to 1, whose update listener is given this view and an ARGB evaluator. open
 * restarts the animator forward and close plays it in reverse, or resets the icon and colours at
 * once when the menu is not animated. The removed flag makes hideMenu and showMenu do nothing.
 */
public class FloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {
  private int normalColorFrom;
  private int normalColorTo;
  private int pressedColorFrom;
  private int pressedColorTo;
  private ValueAnimator colorAnimator;

  private boolean removed = false;

  public FloatingActionMenu(Context context) {
    super(context);
    initColorAnimation();
  }

  public FloatingActionMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    initColorAnimation();
  }

  public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initColorAnimation();
  }

  public void setRemoved(boolean remove) {
    // Removing also hides the view, but setRemoved(false) does not make it visible again. While
    // removed, hideMenu and showMenu do nothing.
    if (remove) {
      setVisibility(View.GONE);
    }
    this.removed = remove;
  }

  @Override public void hideMenu(boolean animate) {
    if (!removed) {
      super.hideMenu(animate);
    }
  }

  @Override public void showMenu(boolean animate) {
    if (!removed) {
      super.showMenu(animate);
    }
  }

  private void initColorAnimation() {
    // The start colours are read from the menu as configured at construction, so colours changed
    // later are not the ones the blend returns to.
    if (colorAnimator == null) {
      ArgbEvaluator evaluator = new ArgbEvaluator();

      normalColorFrom = getMenuButtonColorNormal();
      normalColorTo = ContextCompat.getColor(getContext(), android.R.color.white);

      pressedColorFrom = getMenuButtonColorPressed();
      pressedColorTo = ContextCompat.getColor(getContext(), R.color.fab_pressed);

      colorAnimator = ValueAnimator.ofFloat(0, 1);
      colorAnimator.setDuration(300);
      colorAnimator.addUpdateListener(MenuColorUpdateListener.create(this, evaluator));
      colorAnimator.addListener(new MenuIconAnimationListener(this));
    }
  }

  /**
   * Blends both colours by the animator's fraction; at 0.5, each channel, alpha included, lies
   * midway between its start and end value.
   */
  public void updateColors(ArgbEvaluator evaluator, ValueAnimator valueAnimator) {
    float fraction = valueAnimator.getAnimatedFraction();
    int normalColor = (Integer)evaluator.evaluate(fraction, normalColorFrom, normalColorTo);
    int pressedColor = (Integer)evaluator.evaluate(fraction, pressedColorFrom, pressedColorTo);

    this.setMenuButtonColorNormal(normalColor);
    this.setMenuButtonColorPressed(pressedColor);
  }

  @Override public void open(boolean animate) {
    super.open(animate);
    if (isAnimated()) {
      // Cancelling before starting makes each open begin again from fraction 0.
      colorAnimator.cancel();
      colorAnimator.start();
    }
  }

  @Override public void close(boolean animate) {
    super.close(animate);
    // Reverses the blend when isAnimated() is true; otherwise the icon and starting colors are restored at
    // once, without animation.
    if (isAnimated()) {
      colorAnimator.reverse();
    } else {
      this.getMenuIconView().setImageResource(R.drawable.fab_add);
      this.setMenuButtonColorNormal(normalColorFrom);
      this.setMenuButtonColorPressed(pressedColorFrom);
    }
  }
}
