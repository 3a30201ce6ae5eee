/*
 * A forced card counting down free premium days while the trial paywall is due. Its description is
 * built at runtime from a plurals resource instead of a fixed string. The primary action marks the
 * hint dismissed in SharedPrefs and then opens the default upsell screen. The PremiumState comes
 * from App unless injected through the constructor.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.galtetor.app.App;

public class FreePremiumProgressHintCard extends HintCard {
    /**
     * May be null when App.getPremium() returns null. shouldShow guards against that case.
     */
    private final PremiumState premiumManager;

    public FreePremiumProgressHintCard() {
        this(App.getPremium());
    }

    public FreePremiumProgressHintCard(PremiumState premiumState) {
        this.premiumManager = premiumState;
    }

    @Override
    public String getKey() {
        return "free-premium-progress";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        // Shows only with a premium state whose trial paywall is due.
        return premiumManager != null && premiumManager.isTrialPaywallDue();
    }

    @Override
    public boolean isForced() {
        return true;
    }

    @Override
    @StringRes protected int getDescriptionRes() { return 0; }

    @Override
    protected String getDescription(Context context) {
        // If days left is absent, -1 is used as both the plural quantity and the displayed number.
        // For example, 3 days selects the plural form for 3 and formats "3".
        int daysLeft = premiumManager.getFreePremiumDaysLeft().or(-1L).intValue();
        return context.getResources().getQuantityString(R.plurals.free_premium_progress_description, daysLeft, daysLeft);
    }

    @Override
    @StringRes protected int getTitleRes() {
        return R.string.free_premium_progress_title;
    }

    @Override
    @DrawableRes protected int getIconRes() {
        return R.drawable.hint_icon_premium_check;
    }

    @Override
    @StringRes protected int getPrimaryLabelRes() {
        return R.string.hint_card_upgrade_now;
    }

    @Override
    @StringRes protected int getSecondaryLabelRes() {
        // Replaces the base "no thanks" label with a close label.
        return R.string.dialog_close;
    }

    @Override
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        super.onPrimaryAction(activity, view, listener);
        // The dismissed flag is written before the upsell screen launches.
        SharedPrefs.setFreePremiumProgressHintDismissed(activity, true);
        activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "album_hint"));
    }
}
