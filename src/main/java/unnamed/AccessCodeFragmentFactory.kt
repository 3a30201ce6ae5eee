/*
 * Supplies AccessCodeFragment instances for LoginActivity, passing along the access code found in
 * the activity's arguments under LoginActivityIntents.extraKey, or null.
 */
package unnamed

import com.galtetor.app.signin.LoginActivity

internal class AccessCodeFragmentFactory(val activity: LoginActivity) : Function0<AccessCodeFragment> {
    override fun invoke(): AccessCodeFragment {
        val key = activity.arguments?.getArgumentOrDefault(LoginActivityIntents.extraKey, null)
        return AccessCodeFragment.factory.newFragment(key)
    }

}
