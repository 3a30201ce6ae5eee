/*
 * Answers every premium question in the negative: each boolean method returns false and each day
 * count is Optional.absent(), so no paywall, trial or premium countdown ever appears for this
 * state.
 */
package unnamed;

/**
 * Premium state of a kind that sells no premium: no paywall, no trial, nothing to upgrade to.
 */
public class DisabledPremiumState implements PremiumState {

  @Override public boolean shouldShowPaywall() {
    return false;
  }

  @Override public boolean shouldShowTrialPaywall() {
    return false;
  }

  @Override public boolean isTrialPaywallDue() {
    return false;
  }

  @Override public Optional<Long> getFreePremiumDaysLeft() {
    return Optional.absent();
  }

  @Override public Optional<Integer> getTrialDaysLeft() {
    return Optional.absent();
  }

  @Override public boolean isTrialActive() {
    return false;
  }

  @Override public boolean isTrialExpiring() {
    return false;
  }

  @Override public Optional<Long> getPremiumDaysLeft() {
    return Optional.absent();
  }

  @Override public boolean shouldShowRatingPrompt() {
    return false;
  }

  /**
   * The argument is ignored, so upgrading is refused whether or not the free button is visible.
   */
  @Override public boolean canUpgrade(boolean freeButtonVisible) {
    return false;
  }
}
