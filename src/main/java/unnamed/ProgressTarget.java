/*
 * A one-method callback driven by an animator's frame updates.
 */
package unnamed;

/**
 * Told on every frame of a BaseValueAnimator.
 */
interface ProgressTarget {
    void update();
}
