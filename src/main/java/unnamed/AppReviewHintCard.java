/*
 * Asks the user to rate the app through the market URL of the current album kind. shouldShow
 * passes through a chain of gates: no recent support request, an experiment flag, no crash in the
 * last seven days, backup allowed, an installed handler for the market URL, a second flag, and a
 * stored last-reviewed value below 724. Tapping either button stores 724, which closes the last
 * gate so the card stops appearing.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.galtetor.app.App;

import java.util.concurrent.TimeUnit;

public class AppReviewHintCard extends HintCard {
    @Override
    public String getKey() {
        return "app-review";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        boolean shouldShow = false;
        App app = App.getInstance();
        RemoteConfigClient features = App.getFeatureFlags();

        // The experiment must be active and no support request may be recorded within the span of
        // 14L passed to SharedPrefs.
        if (!SharedPrefs.wasSupportRequestSentWithin(app, 14L) &&
                features.isInExperiment(app, "album-hint-app-review")) {
            // With no recorded crash, the value defaults to Long.MIN_VALUE, which always passes
            // the seven-day check below.
            long lastCrashTime = SharedPrefs.getLastCrashTime(app).or(Long.MIN_VALUE);

            // A crash three days ago fails this test and a crash ten days ago passes it.
            if (lastCrashTime < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
                    && App.getWifiSync().getLatestStatus().isBackupAllowed()) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AlbumKindResolver.getKind().marketUrl()));
                // Showing the card requires at least one installed activity that can open the
                // market URL, so the primary action has a target.
                if (app.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    // A stored value of 0 passes, since 0 < 724. After either button writes 724,
                    // the test fails.
                    shouldShow = features.isInExperiment(app, "enable-review-alert") &&
                            SharedPrefs.getLastReviewedVersion(app) < 724;
                }
            }
        }
        return shouldShow;
    }

    @Override
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        super.onPrimaryAction(activity, view, listener);
        Intent playStore = new Intent(Intent.ACTION_VIEW);
        playStore.setData(Uri.parse(AlbumKindResolver.getKind().marketUrl()));
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the view's context
        // rather than directly from an activity.
        playStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        view.getContext().startActivity(playStore);
        SharedPrefs.setLastReviewedVersion(view.getContext(), 724);
    }

    @Override
    protected void onSecondaryAction(View view, HintListener listener) {
        super.onSecondaryAction(view, listener);
        // Dismissing also stores 724, so declining hides the card just as rating does.
        SharedPrefs.setLastReviewedVersion(view.getContext(), 724);
    }

    @StringRes
    @Override
    protected int getTitleRes() {
        return R.string.hint_card_enjoying;
    }

    @StringRes
    @Override
    protected int getDescriptionRes() {
        return R.string.hint_card_rate_the_app_description;
    }

    @StringRes
    @Override
    protected int getPrimaryLabelRes() {
        return R.string.explore_rate_the_app_title;
    }

    @DrawableRes
    @Override
    protected int getIconRes() {
        return R.drawable.hint_icon_app_review;
    }
}
