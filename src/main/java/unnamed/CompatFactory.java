/*
 * Builds an AnimatorCompat backed by AndroidValueAnimator on API 12 and above, otherwise by
 * CompatDelegateBase.
 */
package unnamed;

import android.os.Build;

final class CompatFactory implements FragmentProvider {

    CompatFactory() {
    }

    @Override
    public AnimatorCompat getFragment() {
        return new AnimatorCompat(Build.VERSION.SDK_INT >= 12 ? new AndroidValueAnimator() : new CompatDelegateBase());
    }
}
