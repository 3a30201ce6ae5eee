/*
 * Settings screen listing recorded break-in attempts, backed by a BreakinAlertsPresenter that is
 * given this activity. The activity implements FileCallback: onItemsLoaded refills the list and
 * sets the reset icon and placeholder, and onFileReady opens one picture in a dialog. The
 * presenter is told when the screen is resumed or paused, handles the adapter's item events, and
 * receives reset and feature-container actions.
 */
package com.galtetor.app.settings.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galtetor.app.settings.adapter.BreakinAttemptAdapter;
import com.brivelor.safe.R;

import java.io.File;
import java.util.List;

import unnamed.BreakinAlertsMenuDialog;
import unnamed.BreakinAlertsMenuListener;
import unnamed.BreakinAlertsPresenter;
import unnamed.BreakinAttempt;
import unnamed.DialogDismissClickListener;
import unnamed.FileCallback;
import unnamed.ThumbnailGenerator;

public class BreakinAlertsSettingsActivity extends PremiumFeatureSettingsActivity implements FileCallback {
  @Bind(R.id.break_ins_recycler_view) RecyclerView mRecyclerView;
  @Bind(R.id.break_ins_placeholder) View mPlaceholder;

  private BreakinAlertsPresenter presenter;
  private BreakinAttemptAdapter adapter;

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, BreakinAlertsSettingsActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbar.setTitle(R.string.settings_item_breakin_alerts);
    setupToolbar(mToolbar);
    setFeatureDescription(R.string.break_ins_pay_wall_message);

    mToolbar.inflateMenu(R.menu.menu_break_ins);
    // The reset item is inflated here so onItemsLoaded can find it later and fade its icon.
    mToolbar.setOnMenuItemClickListener(BreakinAlertsMenuListener.create(this));
    presenter = new BreakinAlertsPresenter(this, this);
    adapter = new BreakinAttemptAdapter(this, null);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
      LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
    // Fixed size lets the list skip re-measuring itself when its item content changes.
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setFocusable(false);
    adapter.createDataSource().attachToRecyclerView(mRecyclerView);
    // The presenter becomes the adapter's listener, so it has to be created before this line, as
    // it is above.
    adapter.setListener(presenter);
  }

  public boolean onMenuItemSelected(MenuItem item) {
    boolean handled = false;
    // Only the reset item is handled and reported as true; every other item returns false.
    if (item.getItemId() == R.id.break_in_reset_menu) {
      presenter.reset();
      handled = true;
    }
    return handled;
  }

  @Override protected void onResume() {
    super.onResume();
    // onShow and onHide are paired with resume and pause, so the presenter is active only while
    // the screen is in the foreground.
    presenter.onShow();
  }

  @Override protected void onPause() {
    super.onPause();
    presenter.onHide();
  }

  @Override protected int getLayoutResId() {
    return R.layout.break_ins_settings_management;
  }

  @OnClick(R.id.accounts_switch_feature_container)
  public void onFeatureButtonClick() {
    presenter.onAlertsClicked();
  }

  @Override public void onItemsLoaded(List<BreakinAttempt> items) {
    // A null or empty list counts as no break-ins: the reset icon drops to alpha 76 of 255, about
    // 30% opacity, and the placeholder is shown; the adapter still receives the items.
    boolean showBreakins = items != null && !items.isEmpty();
    mToolbar.getMenu().findItem(R.id.break_in_reset_menu).getIcon().setAlpha(showBreakins ? 255 : 76);
    mPlaceholder.setVisibility(showBreakins ? View.GONE : View.VISIBLE);
    adapter.setItems(items);
    mRecyclerView.invalidate();
  }

  @Override public void onFileReady(final File file, long lastModified) {
    // A null file or one with an empty path shows a toast instead of the dialog.
    if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
      // lastModified is read as milliseconds since the epoch; a time one hour ago gives text such
      // as "1 hour ago".
      CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(lastModified);
      final Dialog mMenuDialog = new BreakinAlertsMenuDialog(this, this, R.style
        .MenuDialogTheme);
      @SuppressLint("InflateParams") final View dialogView = LayoutInflater.from(this).inflate(R.layout
        .item_breakin_preview, null);

      final ImageView thumbnail = (ImageView) dialogView.findViewById(R.id.break_ins_preview);
      // If the inflated layout has no preview image, nothing is shown at all and no toast appears
      // either.
      if (thumbnail != null) {
        // Tapping the full-size picture closes the dialog.
        thumbnail.setOnClickListener(DialogDismissClickListener.create(mMenuDialog));
        ThumbnailGenerator.fromFile(file).setCenterCrop().setFullSize().into(thumbnail);
        mMenuDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mMenuDialog.setContentView(dialogView);
        mMenuDialog.show();

        // The time label is filled in after show() and is made visible only here.
        TextView timeText = (TextView) dialogView.findViewById(R.id.break_ins_preview_time_text_view);
        timeText.setText(relativeTime);
        timeText.setVisibility(View.VISIBLE);
      }
    } else {
      Toast.makeText(this, R.string.toast_unable_to_find_picture, Toast.LENGTH_SHORT).show();
    }
  }

  public static void dismissDialog(Dialog menuDialog, View view) {
    menuDialog.dismiss();
  }
}
