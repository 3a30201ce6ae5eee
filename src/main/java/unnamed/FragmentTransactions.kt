/*
 * Swaps the fragment in the given container in one committed transaction. Custom animations are
 * set only when the container already holds a fragment and both animation ids are non-null, so the
 * first fragment shown appears without animation.
 */
package unnamed

import android.support.annotation.AnimatorRes
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

fun FragmentActivity.replaceFragment(fragment: Fragment,
                                     @IdRes frameId: Int,
                                     @AnimatorRes enterAnimation: Int?,
                                     @AnimatorRes exitAnimation: Int?) {
    val transaction = supportFragmentManager.beginTransaction()
    if (supportFragmentManager.findFragmentById(frameId) != null && enterAnimation != null && exitAnimation != null) {
        transaction.setCustomAnimations(enterAnimation, exitAnimation)
    }
    transaction.replace(frameId, fragment).commit()
}
