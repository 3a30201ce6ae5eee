/*
 * Creates AccessCodeFragment instances, storing a non-null access code in a new arguments bundle
 * under the fragment's argKey; with null, no bundle is set.
 */
package unnamed

import android.os.Bundle

class AccessCodeFragmentFactory2 {
    val argKey : String
        get() = AccessCodeFragment.argKey

    fun newFragment(accessCode: String?): AccessCodeFragment {
        val fragment = AccessCodeFragment()
        if (accessCode != null) {
            val args = Bundle()
            args.putString(argKey, accessCode)
            fragment.arguments = args
        }
        return fragment
    }

}
