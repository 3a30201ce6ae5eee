package unnamed;

/**
 * Single-method callback that is given an Ad2.
 */
public interface AdStateHandler {
    void handle(Ad2 ad);
}
