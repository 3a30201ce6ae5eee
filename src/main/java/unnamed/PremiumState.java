package unnamed;

/**
 * Plan-dependent paywall, trial and prompt checks; an absent value means the count does not apply.
 */
public interface PremiumState {
    boolean shouldShowPaywall();

    boolean shouldShowTrialPaywall();

    boolean isTrialPaywallDue();

    OptionalValue<Long> getFreePremiumDaysLeft();

    OptionalValue<Integer> getTrialDaysLeft();

    boolean isTrialActive();

    boolean isTrialExpiring();

    OptionalValue<Long> getPremiumDaysLeft();

    boolean shouldShowRatingPrompt();

    boolean canUpgrade(boolean freeButtonVisible);
}
