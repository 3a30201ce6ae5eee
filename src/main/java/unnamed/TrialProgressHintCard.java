/*
 * A forced card showing the remaining trial days for as long as a trial day count exists. It keeps
 * its own lifetime open-count key, and a click opens the default upsell. The PremiumState comes
 * from App unless passed to the package-private constructor.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.view.View;

import com.galtetor.app.App;

public class TrialProgressHintCard extends CardHint {
    private final PremiumState premiumManager;

    public TrialProgressHintCard() {
        this(App.getPremium());
    }

    /**
     * Package-private so code in this package can supply its own PremiumState.
     */
    TrialProgressHintCard(PremiumState premiumState) {
        this.premiumManager = premiumState;
    }

    @Override
    public String getKey() {
        return "trial-progress";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getOpenCountKey() {
        // Fixed key, independent of getKey.
        return "hint-trial-progress-lifetime-open-count";
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        // Any present day count shows the card, including 0.
        return premiumManager != null && premiumManager.getTrialDaysLeft().isPresent();
    }

    @Override
    public boolean isForced() {
        return true;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.trial_progress_hint_title);
    }

    @Override
    protected String getSubtitle(Context context) {
        Optional<Integer> daysLeft = premiumManager.getTrialDaysLeft();
        // An absent count becomes -1, which is used as both the plural quantity and the number
        // shown. For example, 4 selects the plural form for 4 and formats "4".
        int daysLeftVal = daysLeft.isPresent() ? daysLeft.get() : -1;
        return context.getResources().getQuantityString(R.plurals.trial_progress_hint_subtitle, daysLeftVal, daysLeftVal);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.hint_icon_premium_check;
    }

    @Override
    protected void onCardClick(BaseLockActivity activity, View view, HintListener listener) {
        super.onCardClick(activity, view, listener);
        activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "album_hint"));
    }
}
