/*
 * Wraps a single BaseValueAnimator that is passed in at construction and kept for the object's
 * lifetime.
 */
package unnamed;

/**
 * A value animator that works on every SDK level; FragmentProvider builds it around the
 * BaseValueAnimator that fits the running one.
 */
class AnimatorCompat {
    private final BaseValueAnimator impl;

    AnimatorCompat(BaseValueAnimator impl) {
        this.impl = impl;
    }
}
