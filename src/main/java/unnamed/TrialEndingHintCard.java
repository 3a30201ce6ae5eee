/*
 * Warns that the trial is ending once five or fewer trial days remain, and offers the default
 * upsell screen from its primary button. A missing premium state or an absent day count hides the
 * card.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.galtetor.app.App;

public class TrialEndingHintCard extends HintCard {
    @Override
    public String getKey() {
        return "trial-ending";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        PremiumState premiumState = App.getPremium();
        if (premiumState != null) {
            Optional<Integer> trialDaysLeft = premiumState.getTrialDaysLeft();
            // Five days left shows the card, six does not, and an absent value never does.
            return trialDaysLeft.isPresent() && trialDaysLeft.get() <= 5;
        }
        return false;
    }

    @Override
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        super.onPrimaryAction(activity, view, listener);
        // The base runs first, logging the tap and notifying the listener.
        activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "album_hint"));
    }

    @StringRes
    @Override
    protected int getTitleRes() {
        return R.string.hint_card_trial_ending;
    }

    @StringRes
    @Override
    protected int getDescriptionRes() {
        return R.string.hint_card_trial_ending_description;
    }

    @StringRes
    @Override
    protected int getPrimaryLabelRes() {
        return R.string.hint_card_keep_premium;
    }

    @DrawableRes
    @Override
    protected int getIconRes() {
        // Shares its icon with the pre-dunning card.
        return R.drawable.hint_icon_card_on_hold;
    }
}
