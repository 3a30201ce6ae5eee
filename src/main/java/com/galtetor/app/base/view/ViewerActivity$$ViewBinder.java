/*
 * Connects ViewerActivity's twelve layout views to its fields by resource id, and drops them
 * again. bind looks up each view in source with findRequiredView, casts it to the field's type
 * with castView, and writes it straight into the target's field. unbind sets the same twelve
 * fields back to null. The quoted field names are used only as descriptions in the failure
 * messages when a view is absent or has the wrong type.
 */
package com.galtetor.app.base.view;

import com.galtetor.app.R;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * T may be ViewerActivity or any subclass. The fields written here must stay reachable from this
 * package, because the binder assigns them directly.
 */
public class ViewerActivity$$ViewBinder<T extends ViewerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, source is the activity itself, and the finder resolves each id against it.
   * Every lookup is required, so the layout must contain all twelve ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.bottomsheet = (BottomSheetLayout)finder.castView((View)finder.findRequiredView(source, R.id.bottomsheet,
        "field 'bottomsheet'"), R.id.bottomsheet, "field 'bottomsheet'");
    target.coordinatorLayout = (CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, R.id.coordinator_layout,
        "field 'coordinatorLayout'"), R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.appBarLayout = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_bar_container,
        "field 'appBarLayout'"), R.id.app_bar_container, "field 'appBarLayout'");
    target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar,
        "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The view with id view_pager must be declared as ViewerPager in the layout, or this cast
    // fails.
    target.viewPager = (ViewerPager)finder.castView((View)finder.findRequiredView(source, R.id.view_pager,
        "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.actionButtonContainer = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.action_buttons,
        "field 'actionButtonContainer'"), R.id.action_buttons, "field 'actionButtonContainer'");
    target.shareButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.share_btn,
        "field 'shareButton'"), R.id.share_btn, "field 'shareButton'");
    target.exportButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.export_btn,
        "field 'exportButton'"), R.id.export_btn, "field 'exportButton'");
    target.moveButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.move_btn,
        "field 'moveButton'"), R.id.move_btn, "field 'moveButton'");
    target.deleteButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.delete_btn,
        "field 'deleteButton'"), R.id.delete_btn, "field 'deleteButton'");
    target.rotateButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.rotate_btn,
        "field 'rotateButton'"), R.id.rotate_btn, "field 'rotateButton'");
    target.progressBar = (ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progress_bar,
        "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Clears exactly the fields that bind set. After unbinding, the activity holds no references to
   * these views, so they must not be used.
   */
  @Override public void unbind(T target) {
    target.bottomsheet = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.viewPager = null;
    target.actionButtonContainer = null;
    target.shareButton = null;
    target.exportButton = null;
    target.moveButton = null;
    target.deleteButton = null;
    target.rotateButton = null;
    target.progressBar = null;
  }
}
