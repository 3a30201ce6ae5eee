package com.galtetor.app.base.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;

public class ViewerActivity$$ViewBinder<T extends ViewerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the view is absent, and the quoted field name goes into that
    // error. castView checks the view against the field type.
    target.bottomsheet = (BottomSheetLayout)finder.castView((View)finder.findRequiredView(source, 2131624112,
        "field 'bottomsheet'"), 2131624112, "field 'bottomsheet'");
    target.coordinatorLayout = (CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, 2131624133,
        "field 'coordinatorLayout'"), 2131624133, "field 'coordinatorLayout'");
    target.appBarLayout = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, 2131624114,
        "field 'appBarLayout'"), 2131624114, "field 'appBarLayout'");
    target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, 2131624117,
        "field 'toolbar'"), 2131624117, "field 'toolbar'");
    target.viewPager = (ViewerPager)finder.castView((View)finder.findRequiredView(source, 2131624106,
        "field 'viewPager'"), 2131624106, "field 'viewPager'");
    target.actionButtonContainer = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624121,
        "field 'actionButtonContainer'"), 2131624121, "field 'actionButtonContainer'");
    target.shareButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, 2131624122,
        "field 'shareButton'"), 2131624122, "field 'shareButton'");
    target.exportButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, 2131624123,
        "field 'exportButton'"), 2131624123, "field 'exportButton'");
    target.moveButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, 2131624124,
        "field 'moveButton'"), 2131624124, "field 'moveButton'");
    target.deleteButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, 2131624125,
        "field 'deleteButton'"), 2131624125, "field 'deleteButton'");
    target.rotateButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, 2131624136,
        "field 'rotateButton'"), 2131624136, "field 'rotateButton'");
    // progressBar is bound last; the order only matters if a lookup fails, since that stops the
    // binding of the fields after it.
    target.progressBar = (ProgressBar)finder.castView((View)finder.findRequiredView(source, 2131624097,
        "field 'progressBar'"), 2131624097, "field 'progressBar'");
  }

  /**
   * Clears only the bound fields. Views that onCreate looked up itself keep their references.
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
