/*
 * A ViewPager that can ignore user swipes and can keep the screen on while a delayed task is
 * pending. enableScreenOn turns on keep-screen-on, marks the state active and posts the task after
 * three seconds. disableScreenOn reverses all three steps and drops the pending task. The flag,
 * handler and delay are exposed to that task through static accessors.
 */
package com.galtetor.app.base.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import unnamed.ViewerAutoAdvanceTask;

public class ViewerPager extends ViewPager {
  private boolean interactionEnabled;
  private boolean screenOnActive;

  private static final long hideDelayMs = TimeUnit.SECONDS.toMillis(3);

  private Handler screenHandler = new Handler();
  private Runnable screenOffTask = new ViewerAutoAdvanceTask(this);

  // Accessors for the slideshow task.
  public static boolean isScreenOnActive(ViewerPager pager) { return pager.screenOnActive; }
  public static Handler getScreenHandler(ViewerPager pager) { return pager.screenHandler; }
  public static long getHideDelayMs() { return hideDelayMs; }

  public ViewerPager(Context context) {
    super(context);
    initState();
  }

  public ViewerPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initState();
  }

  private void initState() {
    interactionEnabled = true;
    screenOnActive = false;
  }

  public void enableScreenOn() {
    setKeepScreenOn(true);
    screenOnActive = true;
    screenHandler.postDelayed(screenOffTask, hideDelayMs);
  }

  public void disableScreenOn() {
    setKeepScreenOn(false);
    screenOnActive = false;
    screenHandler.removeCallbacks(screenOffTask);
  }

  public void setInteractionEnabled(boolean enabled) {
    interactionEnabled = enabled;
  }

  /**
   * When interaction is disabled nothing is intercepted, so child views still receive touches. An
   * IllegalArgumentException from the pager is swallowed and reported as not intercepted.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return interactionEnabled && super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      // Ignore the event the pager failed to handle.
    }

    return false;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Returning true while disabled consumes the event, so the pager never starts a swipe.
    if (!interactionEnabled) {
      return true;
    } else {
      try {
        return super.onTouchEvent(event);
      } catch (ArrayIndexOutOfBoundsException e) {
        // Ignore the event the pager failed to handle.
      }

      return false;
    }
  }
}
