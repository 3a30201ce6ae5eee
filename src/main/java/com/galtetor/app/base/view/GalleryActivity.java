/*
 * Base gallery screen that implements GalleryView's display calls on views bound from
 * activity_gallery. onCreate binds the views and reads six colors from theme attributes.
 * enterSelectionMode and exitSelectionMode then swap the header tint, title color and statistics
 * color between the selection set and the normal set, and hide or show the floating action menu
 * when it is enabled. The app bar offset listener is registered only between onResume and onPause.
 * setAlbums, refreshContent and setSelectionCount do nothing here.
 */
package com.galtetor.app.base.view;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.galtetor.app.R;
import com.galtetor.app.base.widget.FloatingActionMenu;

import java.util.List;

import rx.functions.Action0;
import unnamed.Album;
import unnamed.AppBarOffsetListener;
import unnamed.GalleryClickListener;
import unnamed.GalleryView;
import unnamed.SlidingActivity;
import unnamed.ThemedFab;

public abstract class GalleryActivity extends SlidingActivity implements GalleryView {
  /**
   * Created with this activity at construction; it is registered in onResume and removed in
   * onPause, so offset callbacks arrive only while the activity is resumed.
   */
  protected AppBarLayout.OnOffsetChangedListener presenter = AppBarOffsetListener.create(this);

  /**
   * These fields are filled by ButterKnife.bind in onCreate through the view binder, which assigns
   * them directly; they are null before that call.
   */
  @Bind(R.id.mrl_layout) public CoordinatorLayout container;
  @Bind(R.id.media) public RecyclerView recyclerView;
  @Bind(R.id.collapsing_header) public ImageView headerImage;
  @Bind(R.id.toolbar) public Toolbar toolbar;
  @Bind(R.id.toolbar_layout) protected CollapsingToolbarLayout collapsingToolbar;
  @Bind(R.id.app_bar) protected AppBarLayout appBar;
  @Bind(R.id.tv_statistics) protected TextView statistics;
  @Bind(R.id.bt_share) public ImageButton shareButton;
  @Bind(R.id.bt_export) public ImageButton exportButton;
  @Bind(R.id.bt_move) public ImageButton moveButton;
  @Bind(R.id.bt_delete) public ImageButton deleteButton;
  @Bind(R.id.action_buttons) public LinearLayout actionButtons;
  @Bind(R.id.fab) public FloatingActionMenu fab;
  @Bind(R.id.bottomsheet) public BottomSheetLayout bottomSheet;
  @Bind(R.id.empty_text) protected TextView emptyText;
  @Bind(R.id.layout_switcher) protected ViewSwitcher contentSwitcher;

  /**
   * These colors are read from theme attributes in onCreate and stay 0 if the theme is null.
   */
  protected int expandedTitleColor;
  protected int statisticsColor;
  protected int headerTintColor;
  protected int collapsedTitleColor;
  protected int collapsedStatisticsColor;

  /**
   * Remembers whether the header carries the accent tint, so exitSelectionMode can restore it
   * after selection mode replaces the filter.
   */
  protected boolean headerTinted;
  protected boolean fabEnabled;
  public int accentColor;

  public void fadeStatisticsOnScroll(AppBarLayout appBarLayout, int verticalOffset) {
    // Alpha is 1 minus the clamped share of how far the app bar bottom sits past the statistics
    // top, divided by the scroll range past that top. For example, with statistics top 100 and
    // total scroll range 300, bottom 300 gives 200/200 = 1 and alpha 0, and bottom 200 gives
    // 100/200 = 0.5 and alpha 0.5.
    float destinationAlpha = 1 - Math.min(1.0f, Math.max(0.0f,
        ((appBarLayout.getBottom() - statistics.getTop()) /
            (float)(appBarLayout.getTotalScrollRange() - statistics.getTop()))));
    statistics.setAlpha(destinationAlpha);
    statistics.postInvalidate();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_gallery);
    // This must follow setContentView, because binding looks up required views in the inflated
    // layout and fails when they are missing.
    ButterKnife.bind(this);

    Resources.Theme theme = getTheme();
    if (theme != null) {
      // One TypedValue is reused, so each data value is copied out right after its
      // resolveAttribute call, before the next call overwrites it.
      TypedValue typedValue = new TypedValue();
      theme.resolveAttribute(R.attr.galleryAccentColor, typedValue, true);
      accentColor = typedValue.data;
      theme.resolveAttribute(R.attr.galleryExpandedTitleColor, typedValue, true);
      expandedTitleColor = typedValue.data;
      theme.resolveAttribute(R.attr.galleryStatisticsColor, typedValue, true);
      statisticsColor = typedValue.data;
      theme.resolveAttribute(R.attr.galleryHeaderTintColor, typedValue, true);
      headerTintColor = typedValue.data;
      theme.resolveAttribute(R.attr.galleryCollapsedTitleColor, typedValue, true);
      collapsedTitleColor = typedValue.data;
      theme.resolveAttribute(R.attr.galleryCollapsedStatisticsColor, typedValue, true);
      collapsedStatisticsColor = typedValue.data;
    }

    collapsingToolbar.setExpandedTitleColor(expandedTitleColor);
    statistics.setTextColor(statisticsColor);
    // Starts as true, so exitSelectionMode applies the accent tint unless setHeaderTinted(false)
    // has been called.
    headerTinted = true;
  }

  @Override public void onResume() {
    super.onResume();
    appBar.addOnOffsetChangedListener(presenter);
  }

  @Override public void onPause() {
    super.onPause();
    appBar.removeOnOffsetChangedListener(presenter);
  }

  @Override public void enterSelectionMode() {
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.statistics_fade_in);
    // Keeps the animation's final state after it ends; without this the buttons would return to
    // their look before the animation.
    animation.setFillAfter(true);
    actionButtons.startAnimation(animation);
    if (fabEnabled) {
      fab.hideMenuButton(true);
      fab.setRemoved(true);
    }

    headerImage.setColorFilter(headerTintColor, PorterDuff.Mode.SRC_ATOP);
    collapsingToolbar.setExpandedTitleColor(collapsedTitleColor);
    statistics.setTextColor(collapsedStatisticsColor);
  }

  @Override public void exitSelectionMode() {
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.statistics_fade_out);
    animation.setFillAfter(true);
    actionButtons.startAnimation(animation);
    if (fabEnabled) {
      fab.setRemoved(false);
      fab.setVisibility(View.VISIBLE);
      fab.showMenuButton(true);
    }

    // Replaces the headerTintColor filter set by enterSelectionMode with either the accent tint or
    // no filter, according to the remembered state.
    setHeaderTinted(headerTinted);
    collapsingToolbar.setExpandedTitleColor(expandedTitleColor);
    statistics.setTextColor(statisticsColor);
  }

  @Override public void setAlbums(List<Album> albums) { }

  @Override public void refreshContent() { }

  @Override public void setSelectionCount(int itemsSelected, String label) { }

  @Override public ImageView getImageView() {
    return headerImage;
  }

  @Override public void setGalleryTitle(String title) {
    collapsingToolbar.setTitle(title);
  }

  @Override public void setStatistics(int items, int photos, int videos) {
    // Each count both picks its plural form and fills in the number. The format receives photos,
    // videos and items in that order, so gallery_statistics must use that order.
    String itemsString = getResources().getQuantityString(R.plurals.gallery_items, items, items);
    String photosString = getResources().getQuantityString(R.plurals.gallery_photos, photos, photos);
    String videosString = getResources().getQuantityString(R.plurals.gallery_videos, videos, videos);
    statistics.setText(getString(R.string.gallery_statistics, photosString, videosString, itemsString));
  }

  @Override public void setHeaderTinted(boolean enabled) {
    headerTinted = enabled;
    if (headerTinted) {
      headerImage.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
    } else {
      headerImage.clearColorFilter();
    }
  }

  @Override public void setEmptyText(int messageId) {
    String message = getString(messageId);
    if (TextUtils.isEmpty(message)) {
      emptyText.setText("");
    } else {
      emptyText.setText(message);
    }
  }

  @Override public void setEmptyViewVisible(boolean showEmptyView) {
    if (showEmptyView) {
      // Child 1 of the switcher is the empty view and child 0 is the content, so the layout's
      // child order must match.
      contentSwitcher.setDisplayedChild(1);
    } else {
      contentSwitcher.setDisplayedChild(0);
    }
  }

  @Override public void setFabEnabled(boolean enabled) {
    // Recorded so that the selection-mode methods leave the menu alone while it is disabled.
    fabEnabled = enabled;
    if (fabEnabled) {
      fab.showMenuButton(false);
    } else {
      fab.hideMenuButton(false);
    }
  }

  @Override public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override public void setActionButtonsEnabled(boolean shareAndExportEnabled, boolean moveEnabled, boolean deleteEnabled) {
    setActionButtonState(shareAndExportEnabled, shareButton);
    setActionButtonState(shareAndExportEnabled, exportButton);
    setActionButtonState(moveEnabled, moveButton);
    setActionButtonState(deleteEnabled, deleteButton);
  }

  private void setActionButtonState(boolean enabled, ImageButton button) {
    button.setEnabled(enabled);
    // Enabled buttons are drawn at 0.54 alpha and disabled ones at 0.26; setEnabled also stops
    // clicks.
    button.setAlpha(enabled ? 0.54f : 0.26f);
  }

  public void addFabItem(FloatingActionMenu menu, int id, int iconId, int textId, Action0 action) {
    // Builds one menu entry with its icon, label and id; the entry's click listener receives both
    // the action and the menu it belongs to.
    ThemedFab item = new ThemedFab(this);
    item.setImageResource(iconId);
    item.setLabelText(getString(textId));
    item.setId(id);
    item.setOnClickListener(GalleryClickListener.create(action, menu));
    menu.addMenuButton(item);
  }

  public static void onFabItemClicked(Action0 action, FloatingActionMenu fab, View view) {
    // Runs the action before closing the menu.
    action.call();
    fab.close(true);
  }
}
