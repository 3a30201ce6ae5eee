/*
 * Shows one of several icon drawables chosen by a sync state. setState swaps the drawable,
 * detaching the old one and attaching the new one with the view's style. onMeasure sizes the view
 * from the current drawable and onDraw centres it. Both constructors set the OFF state while state
 * is still null, so a drawable exists before measure, draw or detach.
 */
package com.galtetor.app.sync.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PrivateCloudIconState;
import unnamed.PrivateCloudStaticIconDrawable;
import unnamed.PrivateCloudSyncIconDrawable;
import unnamed.PrivateCloudWarningIconDrawable;
import unnamed.SyncDownAnimationDrawable;
import unnamed.SyncIconBaseDrawable;
import unnamed.SyncUpAnimationDrawable;

/**
 * The cloud icon of the main toolbar and the private cloud screen: a plain cloud when sync is off,
 * a synced cloud, scrolling arrows while uploading or downloading, a warning on errors.
 */
public class PrivateCloudIconView extends View {
  private final int style;
  private PrivateCloudIconState state;
  private SyncIconBaseDrawable icon;

  /**
   * @param style 0 for the default toolbar colours, anything else for the alternate ones
   */
  public PrivateCloudIconView(Context context, int style) {
    super(context);
    this.style = style;
    setState(PrivateCloudIconState.OFF);
  }

  public PrivateCloudIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.style = 0;
    setState(PrivateCloudIconState.OFF);
  }

  public PrivateCloudIconState getState() {
    return state;
  }

  public void setState(PrivateCloudIconState state) {
    // Setting the current state again keeps the running drawable instead of recreating it.
    if (state == this.state) {
      return;
    }
    this.state = state;
    if (icon != null) {
      icon.onDetach();
    }
    icon = createIcon(state);
    icon.onAttach(style);
    // A new drawable may differ in size, so layout is redone as well as the redraw.
    requestLayout();
    invalidate();
  }

  private SyncIconBaseDrawable createIcon(PrivateCloudIconState state) {
    switch (state) {
      case UPLOADING:
        return new SyncUpAnimationDrawable(this);
      case DOWNLOADING:
        return new SyncDownAnimationDrawable(this);
      case ERROR:
        return new PrivateCloudWarningIconDrawable(this);
      case NORMAL:
        return new PrivateCloudSyncIconDrawable(this);
      case OFF:
      default:
        // Any state without its own case falls back to the static cloud.
        return new PrivateCloudStaticIconDrawable(this);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Wants the icon plus padding, e.g. a 24 px icon with 8 px padding on each side asks for 40;
    // resolveSize then applies the parent's limits.
    int width = icon.getWidth() + getPaddingLeft() + getPaddingRight();
    int height = icon.getHeight() + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.save();
    // Centres on the whole view, ignoring padding: a 40 px view and a 24 px icon translate by 8.
    canvas.translate((getWidth() - icon.getWidth()) / 2f, (getHeight() - icon.getHeight()) / 2f);
    icon.draw(canvas);
    canvas.restore();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    icon.onDetach();
  }
}
