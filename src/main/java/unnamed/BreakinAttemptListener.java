package unnamed;

/**
 * Interface for handling user actions for breakin attempts
 */
public interface BreakinAttemptListener {
  /**
   * Called on a swipe, before the adapter removes the attempt.
   */
  void onAttemptDismissed(final BreakinAttempt attempt);
  void onAttemptOpened(final BreakinAttempt attempt);
}
