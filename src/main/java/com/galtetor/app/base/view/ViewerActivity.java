/*
 * Drives a paged viewer screen whose bars are shown and hidden by a pair of animators and a
 * delayed hide task. onCreate inflates and binds the layout, installs the toolbar, adds hidden
 * zoom controls to it, and registers a layout listener that later supplies the top and bottom
 * animators. controlsVisible and the two animators are shared state: showProgress plays the
 * animators forward and clears the flag, while showEmpty reverses them, sets the flag and restarts
 * the three-second timer that posts the hide task. The other ViewerControls callbacks update the
 * page, title, snackbars, spinner and zoom text.
 */
package com.galtetor.app.base.view;

import com.galtetor.app.R;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.Locale;

import unnamed.BaseLockActivity;
import unnamed.DisplayUtils;
import unnamed.ViewerControls;
import unnamed.ViewerDelayedHideTask;
import unnamed.ViewerLayoutSetup;

public abstract class ViewerActivity extends BaseLockActivity implements ViewerControls {
  private final int animationDurationMs = 500;
  private final int hideDelayMs = 3000;
  private final Handler hideHandler = new Handler();
  private final Runnable hideRunnable = new ViewerDelayedHideTask(this);

  /**
   * Starts true in onCreate and is changed only by showEmpty and showProgress.
   */
  private boolean controlsVisible;

  public static boolean isControlsVisible(ViewerActivity activity) { return activity.controlsVisible; }
  private ObjectAnimator topAnimator;
  private ObjectAnimator bottomAnimator;

  // Accessors for the layout listener that builds the hide animators.
  public static ObjectAnimator getTopAnimator(ViewerActivity activity) { return activity.topAnimator; }
  public static void setTopAnimator(ViewerActivity activity, ObjectAnimator animator) { activity.topAnimator = animator; }
  public static ObjectAnimator getBottomAnimator(ViewerActivity activity) { return activity.bottomAnimator; }
  public static void setBottomAnimator(ViewerActivity activity, ObjectAnimator animator) { activity.bottomAnimator = animator; }

  protected View zoomControls;
  protected TextView zoomText;
  @Bind(R.id.coordinator_layout) protected CoordinatorLayout coordinatorLayout;

  private Snackbar snackbar = null;

  @Bind(R.id.progress_bar) protected ProgressBar progressBar;
  @Bind(R.id.bottomsheet) public BottomSheetLayout bottomsheet;
  @Bind(R.id.app_bar_container) public AppBarLayout appBarLayout;
  @Bind(R.id.toolbar) public Toolbar toolbar;
  @Bind(R.id.view_pager) public ViewerPager viewPager;
  @Bind(R.id.action_buttons) public LinearLayout actionButtonContainer;
  @Bind(R.id.share_btn) public ImageButton shareButton;
  @Bind(R.id.export_btn) public ImageButton exportButton;
  @Bind(R.id.move_btn) public ImageButton moveButton;
  @Bind(R.id.delete_btn) public ImageButton deleteButton;
  public ImageButton zoomInButton;
  public ImageButton zoomOutButton;

  @Bind(R.id.rotate_btn) public ImageButton rotateButton;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_viewer);
    ButterKnife.bind(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      bottomsheet.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    setSupportActionBar(toolbar);
    // Until the animators are stored through setTopAnimator and setBottomAnimator, showEmpty and
    // showProgress return at once, so any earlier toggle is ignored.
    appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewerLayoutSetup(this));

    // Zoom controls
    zoomControls = getLayoutInflater().inflate(R.layout.zoom_controls, toolbar, false);
    // zoomControls was inflated with toolbar as its root but not attached, which gives it the
    // Toolbar.LayoutParams that the cast after addView relies on. Its buttons and text are found
    // inside it rather than bound by ButterKnife.
    zoomInButton = (ImageButton)zoomControls.findViewById(R.id.slowdown);
    zoomOutButton = (ImageButton)zoomControls.findViewById(R.id.speedup);
    zoomText = (TextView)zoomControls.findViewById(R.id.speed);

    toolbar.addView(zoomControls);
    Toolbar.LayoutParams params = (Toolbar.LayoutParams)zoomControls.getLayoutParams();
    params.gravity = Gravity.END;
    zoomControls.setLayoutParams(params);
    zoomControls.setVisibility(View.GONE);

    controlsVisible = true;
  }

  @Override public void onResume() {
    super.onResume();

    // Start dismiss countdown.
    restartHideTimer();
  }

  public void setToolbarTitle(CharSequence title) {
    toolbar.setTitle(title);
  }

  @Override public void setBarsVisible(boolean isVisible) {
    zoomControls.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override public void setPageIndex(int position) {
    // Positions out of range, including negatives, are ignored; with 5 pages, 5 does nothing. The
    // jump is not smooth-scrolled, and the title comes from the adapter's page title.
    if (position >= 0 && position < viewPager.getAdapter().getCount()) {
      viewPager.setCurrentItem(position, false);
      setToolbarTitle(viewPager.getAdapter().getPageTitle(position));
    }
  }

  @Override public void onPlaybackStart() {
    // Acts as a toggle: visible bars are hidden via showProgress, and hidden bars are shown via
    // showEmpty.
    if (controlsVisible) {
      showProgress();
    } else {
      showEmpty();
    }
  }

  @Override public void showEmpty() {
    if (topAnimator == null || bottomAnimator == null) return;

    controlsVisible = true;
    topAnimator.reverse();
    bottomAnimator.reverse();

    // Showing the bars re-arms the hide timer, so they hide again three seconds later;
    // showProgress leaves the timer alone.
    restartHideTimer();
  }

  @Override public void showProgress() {
    if (topAnimator == null || bottomAnimator == null) return;

    controlsVisible = false;
    topAnimator.start();
    bottomAnimator.start();
  }

  @Override public void showLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override public void onPlaybackStop() {
    // A snackbar still on screen is reused with its duration reset to long, so repeated calls keep
    // one message instead of creating another.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.setDuration(Snackbar.LENGTH_LONG);
    } else {
      snackbar = Snackbar.make(coordinatorLayout, R.string.viewer_item_moved, Snackbar.LENGTH_LONG);
    }

    snackbar.show();
  }

  @Override public void showMessage(int count, String text) {
    // count is passed twice: once to choose the plural form, and once, together with text, as a
    // format argument.
    Snackbar.make(coordinatorLayout, DisplayUtils.getQuantityString(this, R.plurals.media_moved, count, count, text), Snackbar.LENGTH_LONG).show();
  }

  @Override public void setProgress(float zoomLevel) {
    // Locale.US keeps a dot as the decimal separator, so 1.5 becomes "1.500x".
    zoomText.setText(String.format(Locale.US, "%.3fx", zoomLevel));
  }

  public void restartHideTimer() {
    // Removing the pending callback first keeps at most one hide queued, so each call moves the
    // deadline to three seconds after the latest call.
    hideHandler.removeCallbacks(hideRunnable);
    hideHandler.postDelayed(hideRunnable, hideDelayMs);
  }
}
