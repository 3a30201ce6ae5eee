/*
 * Decides which upgrade prompts to show on an activity, and does so only for the PRIMARY tier with
 * a non-null premium state.
 */
package unnamed;

import com.galtetor.app.monetization.view.AdQuestionnaireActivity;

public class PremiumPromptHandler {
    private final PremiumState session;
    private final MediaManifestType tier;

    public PremiumPromptHandler(PremiumState session, MediaManifestType tier) {
        this.session = session;
        this.tier = tier;
    }

    public void showPrompts(BaseLockActivity activity) {
        if (tier != MediaManifestType.PRIMARY || session == null) {
            return;
        }

        // This dialog is separate from the chain below, so it can appear alongside one of the
        // launched screens.
        if (session.canUpgrade(false)) {
            final AdNoticeDialogFragment promo = new AdNoticeDialogFragment();
            DialogUtils.showDialogFragment(activity, promo, "FreePremiumStartedDialogFragment");
        }

        // At most one screen launches, checked in this order: trial paywall, expiring trial,
        // rating prompt, then a pending ad questionnaire. For example, an expiring trial that also
        // wants a rating prompt shows only the paying upsell.
        if (session.shouldShowTrialPaywall()) {
            activity.launchActivity(UpsellIntents.hardUpsellIntent(activity, "trial_expired_hard", PlanType.TRIAL));
        } else if (session.isTrialExpiring()) {
            activity.launchActivity(UpsellIntents.hardUpsellIntent(activity, "premium_expired_hard", PlanType.PAYING));
        } else if (session.shouldShowRatingPrompt()) {
            activity.launchActivity(UpsellIntents.hardUpsellIntent(activity, "upsell_downgrader", PlanType.BASIC));
        } else if (SharedPrefs.getBooleanPref(activity, "ad-questionnaire-needed")) {
            activity.launchActivity(AdQuestionnaireActivity.createIntent(activity));
        }
    }
}
