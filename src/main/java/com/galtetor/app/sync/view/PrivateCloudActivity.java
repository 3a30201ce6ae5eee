/*
 * Shows the state of private cloud sync and storage use, and forwards the user's switch and button
 * taps to a PrivateCloudPresenter. onCreate binds the views and then creates the presenter, and
 * onResume and onPause tell it when the screen is shown or hidden; screen updates arrive through
 * the PrivateCloudView methods implemented here. Two ValueAnimators animate the storage ring and
 * the space-saved figure, and per-frame work is done in updateProgress and updateSpaceSaved. Each
 * new animation cancels the running one and starts from the value currently shown, so repeated
 * updates do not jump. Clicks reach the annotated handlers through
 * PrivateCloudActivity$$ViewBinder.
 */
package com.galtetor.app.sync.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.widget.CircleProgressBar;
import com.galtetor.app.sync.widget.PrivateCloudIconView;
import com.galtetor.core.utilities.FileUtils;

import java.text.NumberFormat;

import unnamed.DialogUtils;
import unnamed.DisplayUtils;
import unnamed.SlidingActivity;
import unnamed.UpsellIntents;
import unnamed.PrivateCloudPresenter;
import unnamed.ActivityPositiveClickListener;
import unnamed.ActivityTypeEvaluator;
import unnamed.ActivityDurationUpdateListener;
import unnamed.ActivityRangeUpdateListener;
import unnamed.ActivityNegativeClickListener;
import unnamed.StaticDismissClickListener;
import unnamed.DeleteRunnable;
import unnamed.PrivateCloudView;
import unnamed.PrivateCloudIconState;
import unnamed.PlanType;
import unnamed.AppExecutors;

public class PrivateCloudActivity extends SlidingActivity implements PrivateCloudView {
    @Bind(R.id.toolbar) Toolbar mToolbar;

    @Bind(R.id.private_cloud_icon) PrivateCloudIconView mPrivateCloudIcon;
    @Bind(R.id.status_header) TextView mStatusHeader;
    @Bind(R.id.status_text) TextView mStatusText;

    @Bind(R.id.account_status) TextView mAccountStatus;
    @Bind(R.id.space_used) TextView mSpacedUsed;
    @Bind(R.id.get_more_space) Button mGetMoreSpace;
    @Bind(R.id.private_cloud_switch) SwitchCompat mPrivateCloudSwitch;
    @Bind(R.id.wifi_only_switch) SwitchCompat mWifiOnlySwitch;
    @Bind(R.id.wifi_only_switch_container) LinearLayout mWifiOnlySwitchContainer;
    @Bind(R.id.delete_private_cloud_container) LinearLayout mDeletePrivateCloudContainer;
    @Bind(R.id.upper_container) LinearLayout mUpperContainer;
    @Bind(R.id.inner_upper_container) RelativeLayout mInnerUpperContainer;
    @Bind(R.id.circle_progress_bar) CircleProgressBar mCircleProgressBar;
    /**
     * The running ring animation, kept so the next animateProgress call can detach and cancel it.
     */
    private ValueAnimator progressAnimator;

    @Bind(R.id.space_saver_status_container) RelativeLayout mSpaceSaverStatusContainer;
    @Bind(R.id.space_saver_status_header) TextView mSpaceSaverStatusHeader;
    @Bind(R.id.space_saver_status_text) TextView mSpaceSaverStatusText;
    @Bind(R.id.space_saver_status_space_saved) TextView mSpaceSaverStatusSpaceSaved;

    @Bind(R.id.space_saver_container) LinearLayout mSpaceSaverContainer;
    @Bind(R.id.space_saver_switch_container) LinearLayout mSpaceSaverSwitchContainer;
    @Bind(R.id.space_saver_switch) SwitchCompat mSpaceSaverSwitch;
    @Bind(R.id.space_saver_space_saved) TextView mSpaceSaverSpaceSaved;
    @Bind(R.id.space_saver_divider) View mSpaceSaverDivider;

    /**
     * Created in onCreate only after binding, so any view callback it triggers finds the bound
     * fields set.
     */
    private PrivateCloudPresenter presenter;

    private int pendingCount = 0;
    private ValueAnimator spaceSavedAnimator;
    /**
     * The space-saved figure last drawn by updateSpaceSaved, in the same unit as bytesSaved; the
     * next space-saved animation starts from it.
     */
    private long spaceSavedValue = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, PrivateCloudActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_cloud_activity);
        // The layout has to be set before binding, because the binder looks every id up in it;
        // mToolbar is null until this call returns.
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.private_cloud_title);
        setupToolbar(mToolbar);

        presenter = new PrivateCloudPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each onShow is matched by an onHide from
        // onPause.
        presenter.onShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onHide();
    }

    // PrivateCloudView
    @Override
    public void setPrivateCloudSwitch(boolean privateCloud) {
        mPrivateCloudSwitch.setChecked(privateCloud);
        // Space saver can only be toggled while private cloud is on; its checked state is set
        // separately in onEnabledChanged.
        mSpaceSaverSwitch.setEnabled(privateCloud);
    }

    @Override
    public void setWifiOnly(boolean wifiOnly) {
        mWifiOnlySwitch.setChecked(wifiOnly);
    }

    @Override
    public void showAccountStatus(PlanType planType) {
        String status;
        // Plans are grouped by the label shown: NO_ADS and any plan type not listed here get an
        // upgrade label and the get-more-space button, while the rest hide the button.
        switch (planType) {
            case NO_ADS:
                status = getString(R.string.private_cloud_status_upgrade_ads);
                mGetMoreSpace.setVisibility(View.VISIBLE);
                break;

            case PAYING:
            case FREE_PREMIUM:
            case TRIAL:
            case PAYING_UNLIMITED:
                status = getString(R.string.private_cloud_status_upgraded);
                mGetMoreSpace.setVisibility(View.GONE);
                break;

            case PRO:
                status = getString(R.string.private_cloud_status_pro);
                mGetMoreSpace.setVisibility(View.GONE);
                break;

            default:
                status = getString(R.string.private_cloud_status_upgrade);
                mGetMoreSpace.setVisibility(View.VISIBLE);
                break;
        }

        String formattedString = getString(R.string.private_cloud_account_status, status);
        // The plan label is inserted into the account-status template and then coloured from where
        // it first appears to the end of the text.
        mAccountStatus.setText(buildHighlightedText(formattedString, status));
    }

    @Override
    public void showSpaceUsed(int used, int max) {
        // Uses the default locale's grouping, so 1000 becomes "1,000" in an English locale; the
        // same formatted used string is what gets highlighted.
        NumberFormat nf = NumberFormat.getNumberInstance();
        String maxSpace = nf.format(max);
        String usedSpace = nf.format(used);
        String status = getString(R.string.private_cloud_space_used, usedSpace, maxSpace);
        mSpacedUsed.setText(buildHighlightedText(status, usedSpace));

        // Float division, capped at 1 so use above the limit draws a full ring; for example used
        // 250 and max 1000 give 0.25, which animateProgress turns into a ring value of 75.
        float progress = Math.min(1f, (float) used / max);
        animateProgress(progress);
        // Exact equality only; used above max still gets the storage-used subheading even though
        // the ring is capped.
        if (used == max) {
            mCircleProgressBar.setSubHeading(getString(R.string.a11y_percentage_loaded).toUpperCase());
        } else {
            mCircleProgressBar.setSubHeading(getString(R.string.storage_used).toUpperCase());
        }
    }

    @Override
    public void showErrorDialog(long bytesRead, String total) {
        DialogUtils.showError(this, R.string.error_fetching_account,
                R.string.error_fetching_account_details, bytesRead, total);
    }

    @Override
    public void onError(long bytesRead, String total) {
        DialogUtils.showErrorWithRetry(this, R.string.cant_connect_title,
                R.string.cant_connect_details,
                bytesRead,
                total,
                ActivityPositiveClickListener.create(this));
    }

    public void onDeletePrivateCloudConfirmed(DialogInterface dialog, final int which) {
        presenter.disableSpaceSaver();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        mSpaceSaverStatusHeader.setText(R.string.space_saver);
        mSpaceSaverSwitch.setChecked(enabled);
        if (enabled) {
            mSpaceSaverStatusText.setText(R.string.space_saver_status_on);
        } else {
            mSpaceSaverStatusText.setText(R.string.space_saver_status_off);
        }
    }

    @Override
    public void onBytesChanged(long bytesSaved, final long cloudDrive) {
        // Detaching listeners before cancelling stops the old animation from writing
        // spaceSavedValue or the labels again, so only the new one updates them.
        if (spaceSavedAnimator != null) {
            spaceSavedAnimator.removeAllUpdateListeners();
            spaceSavedAnimator.cancel();
        }
        // Both ends are long values boxed as Long, so the evaluator must return Long or the cast
        // in updateSpaceSaved fails; starting from spaceSavedValue continues from the figure on
        // screen.
        spaceSavedAnimator = ValueAnimator.ofObject(ActivityTypeEvaluator.instance(), spaceSavedValue, bytesSaved);
        spaceSavedAnimator.setDuration(1000L);
        spaceSavedAnimator.setInterpolator(new DecelerateInterpolator());
        // cloudDrive is fixed for the whole animation; only the saved figure changes from frame to
        // frame.
        spaceSavedAnimator.addUpdateListener(ActivityDurationUpdateListener.create(this, cloudDrive));

        spaceSavedAnimator.start();
    }

    /**
     * Linear interpolation between two Long values, truncated toward zero. For example start 100,
     * end 300 and fraction 0.5 give 100 + (long)(200 * 0.5) = 200. Both arguments must be Long, or
     * the casts fail.
     */
    public static Object evaluateLong(float fraction, Object startValue, Object endValue) {
        long startInt = (Long) startValue;
        return (long) ((double) ((Long) endValue - startInt) * fraction) + startInt;
    }

    public void updateSpaceSaved(long cloudDrive, ValueAnimator animator) {
        // Stored before formatting, so a later onBytesChanged starts from this frame's value even
        // if this animation is cancelled.
        spaceSavedValue = (Long) animator.getAnimatedValue();

        String usedString;
        String cloudDriveString;

        // Zero is shown as a fixed "0 MB" string instead of the formatter's output; the cloud
        // total below follows the same rule.
        if (spaceSavedValue == 0) {
            usedString = "0 MB";
        } else {
            usedString = FileUtils.formatDecimalSize(spaceSavedValue);
        }

        if (cloudDrive == 0) {
            cloudDriveString = "0 MB";
        } else {
            cloudDriveString = FileUtils.formatDecimalSize(cloudDrive);
        }

        // The saved figure appears in two places: together with the cloud total in the space saver
        // row, and on its own in the status block.
        mSpaceSaverSpaceSaved.setText(getString(R.string.space_saver_space_used_value,
                usedString, cloudDriveString));

        mSpaceSaverStatusSpaceSaved.setText(usedString);
    }

    /**
     * Colours the text from the first occurrence of value through to the end of formattedString,
     * not just value itself; value "250" in "Used 250 of 1,000" colours "250 of 1,000". value must
     * occur in the text, since indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private SpannableString buildHighlightedText(String formattedString, String value) {
        SpannableString styledString = new SpannableString(formattedString);
        int startIndex = formattedString.indexOf(value);
        int endIndex = formattedString.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(DisplayUtils.resolveThemeAttribute(this, R.attr.themePrimaryText));
        styledString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledString;
    }

    private void animateProgress(float progress) {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }

        // Invert progress so the ring shows the space that is still free.
        progress = 100 - (progress * 100);

        // Captured before the animator is built, so updateProgress can tell whether the ring is
        // rising or falling toward the target.
        float initialProgress = mCircleProgressBar.getProgressF();

        // Starting from the ring's current value lets a new update carry on smoothly from a
        // half-finished animation.
        progressAnimator = ValueAnimator.ofFloat(mCircleProgressBar.getProgressF(), progress);
        progressAnimator.setDuration(2000L);
        // OvershootInterpolator runs past the target before settling, which is why updateProgress
        // clamps the heading but not the ring.
        progressAnimator.setInterpolator(new OvershootInterpolator());
        progressAnimator.addUpdateListener(ActivityRangeUpdateListener.create(this, progress, initialProgress));
        progressAnimator.start();
    }

    /**
     * Called for each frame with the target and start values captured in animateProgress. The ring
     * gets the raw animated value, and the heading shows 100 minus the clamped value. Example:
     * start 0, target 75; a frame value of 80 keeps progress at 75 and shows "25%", and a frame
     * value of 40 shows "60%".
     */
    public void updateProgress(float progress, float initialProgress, ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();

        // The heading follows the animation but never passes the target value.
        if (progress - initialProgress > 0) {
            if (value < progress) {
                progress = value;
            }
        } else {
            // A falling or unchanged ring lands here. An overshoot below the target, such as 10 on
            // the way from 75 down to 25, keeps the heading at "75%".
            if (!(value < progress)) {
                progress = value;
            }
        }

        mCircleProgressBar.setProgressF(value);
        mCircleProgressBar.setHeading(Math.round(100.0f - progress) + "%");
    }

    @Override
    public void showOffStatus(boolean cellularBlocked) {
        // Unlike the other status methods, this one leaves both container backgrounds as the
        // previous status left them.
        mStatusHeader.setText(R.string.private_cloud_status_off);
        if (cellularBlocked) {
            mStatusText.setText(R.string.private_cloud_status_off_description_cellular);
        } else {
            mStatusText.setText(R.string.private_cloud_status_off_description_mobile);
        }
        mPrivateCloudIcon.setState(PrivateCloudIconState.OFF);
        toggleDeleteVisibility(false);
    }

    @Override
    public void showUploadingStatus(int count) {
        String formattedCount = NumberFormat.getNumberInstance().format(count);
        mStatusHeader.setText(R.string.sync_syncing);
        // count chooses the plural form, while the formatted copy is the number actually
        // displayed.
        mStatusText.setText(DisplayUtils.getQuantityString(this, R.plurals.private_cloud_status_uploading, count, formattedCount));
        mPrivateCloudIcon.setState(PrivateCloudIconState.UPLOADING);
        mUpperContainer.setBackgroundColor(DisplayUtils.resolveThemeAttribute(this, R.attr.themeGreen));
        // Clearing the inner background undoes the dark fill that showPausedStatus sets.
        mInnerUpperContainer.setBackgroundResource(0);
        toggleDeleteVisibility(false);
    }

    @Override
    public void showDownloadingStatus(int count) {
        String formattedCount = NumberFormat.getNumberInstance().format(count);
        mStatusHeader.setText(R.string.sync_syncing);
        mStatusText.setText(DisplayUtils.getQuantityString(this, R.plurals.private_cloud_status_downloading, count, formattedCount));
        mPrivateCloudIcon.setState(PrivateCloudIconState.DOWNLOADING);
        mUpperContainer.setBackgroundColor(DisplayUtils.resolveThemeAttribute(this, R.attr.themeGreen));
        mInnerUpperContainer.setBackgroundResource(0);
        toggleDeleteVisibility(false);
    }

    @Override
    public void showNormalStatus() {
        mStatusHeader.setText(R.string.sync_up_to_date);
        mStatusText.setText(R.string.private_cloud_status_in_sync);
        mPrivateCloudIcon.setState(PrivateCloudIconState.NORMAL);
        mUpperContainer.setBackgroundColor(DisplayUtils.resolveThemeAttribute(this, R.attr.themeGreen));
        mInnerUpperContainer.setBackgroundResource(0);
        toggleDeleteVisibility(false);
    }

    @Override
    public void showErrorStatus(int pausedCount) {
        String formattedCount = NumberFormat.getNumberInstance().format(pausedCount);
        mStatusHeader.setText(R.string.sync_error);
        // A count of zero or below shows the in-sync text instead of an error count.
        if (pausedCount > 0) {
            mStatusText.setText(getString(R.string.private_cloud_status_error, formattedCount));
        } else {
            mStatusText.setText(R.string.private_cloud_status_in_sync);
        }
        mPrivateCloudIcon.setState(PrivateCloudIconState.ERROR);
        mUpperContainer.setBackgroundColor(DisplayUtils.resolveThemeAttribute(this, R.attr.themeWarning));
        mInnerUpperContainer.setBackgroundResource(0);
        toggleDeleteVisibility(false);
    }

    @Override
    public void showPausedStatus(int pausedCount) {
        String formattedCount = NumberFormat.getNumberInstance().format(pausedCount);
        mStatusHeader.setText(R.string.sync_paused);
        if (pausedCount > 0) {
            mStatusText.setText(getString(R.string.private_cloud_status_error, formattedCount));
        } else {
            mStatusText.setText(R.string.private_cloud_status_in_sync);
        }
        // Paused reuses the OFF icon and is the only status that shows the delete option instead
        // of the Wi-Fi-only row.
        mPrivateCloudIcon.setState(PrivateCloudIconState.OFF);
        mUpperContainer.setBackgroundColor(DisplayUtils.resolveThemeAttribute(this, R.attr.themeError));
        mInnerUpperContainer.setBackgroundColor(DisplayUtils.resolveThemeAttribute(this, R.attr.themeErrorDark));
        toggleDeleteVisibility(true);
    }

    /**
     * Keeps exactly one of the Wi-Fi-only row and the delete row visible; the argument is true
     * only when called from showPausedStatus.
     */
    private void toggleDeleteVisibility(boolean mobile) {
        if (mobile) {
            mWifiOnlySwitchContainer.setVisibility(View.GONE);
            mDeletePrivateCloudContainer.setVisibility(View.VISIBLE);
        } else {
            mWifiOnlySwitchContainer.setVisibility(View.VISIBLE);
            mDeletePrivateCloudContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.get_more_space)
    public void onGetMoreSpaceClick() {
        launchActivity(UpsellIntents.defaultUpsellIntent(this, "private_cloud_status"));
    }

    @OnClick(R.id.wifi_only_switch_container)
    public void onWifiOnlySwitchClick() {
        // Toggles first and then reads the switch, so the presenter receives the new state.
        mWifiOnlySwitch.toggle();
        presenter.setWifiOnly(mWifiOnlySwitch.isChecked());
    }

    @OnClick(R.id.private_cloud_switch_container)
    public void onPrivateCloudSwitchClick() {
        // Sends the opposite of the state shown without changing the switch; in this class only
        // setPrivateCloudSwitch checks or unchecks it.
        boolean enabled = !mPrivateCloudSwitch.isChecked();
        presenter.setPrivateCloudEnabled(enabled);
    }

    @OnClick(R.id.delete_private_cloud_container)
    @SuppressLint("InflateParams")
    public void onDeletePrivateCloudClick() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(this.getLayoutInflater().inflate(R.layout.private_cloud_delete_dialog, null));
        dialogBuilder.setPositiveButton(R.string.private_cloud_delete_confirm, ActivityNegativeClickListener.create(this));
        dialogBuilder.setNegativeButton(R.string.private_cloud_delete_later, StaticDismissClickListener.instance());

        AlertDialog alert = dialogBuilder.create();

        // show throws BadTokenException when the activity's window is no longer valid. Returning
        // then also skips the button colouring, which can only be done once the dialog has been
        // shown, because its buttons exist only after that.
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            return;
        }

        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xfff26262);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(DisplayUtils.resolveThemeAttribute(this, R.attr.themePrimary));
    }

    public void onConfirmDelete(DialogInterface dialog, int which) {
        AppExecutors.execute(DeleteRunnable.create(presenter));
        // The dialog is dismissed right after the delete task is handed to AppExecutors.
        dialog.dismiss();
    }

    /**
     * Static and uses no activity state; it only records an analytics event, and the dialog's
     * button closes the dialog by itself.
     */
    public static void onDeleteLaterClicked(DialogInterface dialog, int which) {
        App.getAnalytics().track("SETTINGS_PRIVATE_CLOUD_DELETE_LATER");
    }

    @OnClick(R.id.space_saver_switch_container)
    public void onSpaceSaverClick() {
        presenter.onGetMoreSpaceClick();
    }

    @OnClick(R.id.account_status)
    public void debugSwapState() {
    }
}
