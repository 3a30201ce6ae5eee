/*
 * Premium and trial queries that decide the paywalls, rating prompt and upgrade offer; the
 * Optional values are absent when they do not apply.
 */
package unnamed;

public interface PremiumState {
    boolean shouldShowPaywall();

    boolean shouldShowTrialPaywall();

    boolean isTrialPaywallDue();

    Optional<Long> getFreePremiumDaysLeft();

    Optional<Integer> getTrialDaysLeft();

    boolean isTrialActive();

    boolean isTrialExpiring();

    Optional<Long> getPremiumDaysLeft();

    boolean shouldShowRatingPrompt();

    boolean canUpgrade(boolean freeButtonVisible);
}
