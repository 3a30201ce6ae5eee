/*
 * Suggests an update when the remote config block "remote-update-available" names a minimum value
 * above 724. After the user dismisses the card, it reappears only once the configured number of
 * seconds has passed. The primary action opens the market URL and logs, rather than throws, when
 * no activity can handle it. Only the secondary action records a dismissal time, so tapping the
 * primary button leaves the card eligible.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.galtetor.app.App;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AppUpdateHintCard extends HintCard {
    @Override
    public String getKey() {
        return "app-update-available";
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        boolean shouldShow = false;
        JSONObject obj = App.getFeatureFlags().getExperimentValues(context, "remote-config-update-available");
        // A missing config block leaves shouldShow false.
        if (obj != null) {
            // optInt falls back to -1 for absent keys. A missing min-version therefore fails the
            // positive check below, and a missing max-freq-seconds blocks any re-show after a
            // dismissal.
            int minVersion = obj.optInt("min-version", -1);
            int updateSuggestionFrequency = obj.optInt("max-freq-seconds", -1);
            long lastUpdateAttempt = SharedPrefs.getUpdateHintDismissedTime(context);
            // Elapsed time since the stored dismissal, converted from milliseconds to whole
            // seconds.
            long timeSinceLastUpdateAttemptSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastUpdateAttempt);

            // For example, min-version 730 qualifies because 724 < 730, while 724 or 0 does not.
            if (minVersion > 0 && 724 < minVersion) {
                // A stored time of 0 or less means no dismissal yet, so the card shows at once.
                // With max-freq-seconds 86400, a dismissal 90000 s ago shows it again and one 3600
                // s ago does not.
                if (lastUpdateAttempt <= 0 || (updateSuggestionFrequency >= 0 && timeSinceLastUpdateAttemptSeconds >= updateSuggestionFrequency)) {
                    shouldShow = true;
                }
            }
        }
        return shouldShow;
    }

    @Override
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        super.onPrimaryAction(activity, view, listener);
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse(AlbumKindResolver.getKind().marketUrl()));
        playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ActivityNotFoundException is caught so a missing market handler is logged instead of
        // crashing the click.
        try {
            view.getContext().startActivity(playStore);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "Play Store not install on this device.");
        }
    }

    @Override
    protected void onSecondaryAction(View view, HintListener listener) {
        super.onSecondaryAction(view, listener);
        // Stores the current time, restarting the re-show interval checked in shouldShow.
        SharedPrefs.setUpdateHintDismissedTime(view.getContext(), System.currentTimeMillis());
    }

    @StringRes
    @Override
    protected int getTitleRes() {
        return R.string.hint_card_update_available;
    }

    @StringRes
    @Override
    protected int getDescriptionRes() {
        return R.string.hint_card_update_available_description;
    }

    @StringRes
    @Override
    protected int getPrimaryLabelRes() {
        return R.string.hint_card_tap_to_continue;
    }

    @DrawableRes
    @Override
    protected int getIconRes() {
        return R.drawable.hint_icon_app_update;
    }
}
