/*
 * Hands out an AnimatorCompat through its single getFragment method.
 */
package unnamed;

public interface FragmentProvider {
    AnimatorCompat getFragment();
}
