package unnamed

import com.galtetor.app.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle.components.support.RxFragment

class PinEntryFragment : RxFragment() {

    /**
     * Read lazily from the bundle that newFragment fills. A fragment built without that argument
     * has a null type, gets no title and is not treated as login.
     */
    private val type by lazy { arguments.getString(PinFragmentFactory.presenterTypeKey) }

    private fun lockScreenContainer(): CreatePinLockScreenContainer {
        // Signup and invited flows show a dedicated title while the PIN is created
        val titleRes = when (type) {
            signupType -> R.string.pin_entry_signup_title
            invitedType -> R.string.pin_entry_signup_title
            else -> null
        }
        val context: Context = activity
        // type == loginType is passed as confirmEntry; CreatePinState2 decides which path each
        // value takes.
        return CreatePinLockScreenContainer(context, type == loginType, titleRes)
    }

    var listener: PinListener? = null

    private val lockScreenListener = PinContainerCallback(this)

    init {
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater?,
                   container: ViewGroup?,
                   savedInstanceState: Bundle?): View {

        // Each call builds a container with the current activity's context and sets the same
        // callback on it.
        val lockScreenContainer = lockScreenContainer()
        lockScreenContainer.setInputCallback(lockScreenListener)
        return lockScreenContainer.rootView
    }

    companion object PinFragmentFactory {
        val presenterTypeKey = "presenter-type"
        val signupType = "signup"
        val invitedType = "invited"
        val loginType = "login"

        fun newSignupFragment(): PinEntryFragment {
            return newFragment(signupType)
        }

        fun newInvitedFragment(): PinEntryFragment {
            return newFragment(invitedType)
        }

        fun newLoginFragment(): PinEntryFragment {
            return newFragment(loginType)
        }

        /**
         * Every factory goes through here, so presenterTypeKey is always set.
         */
        private fun newFragment(type: String): PinEntryFragment {
            val fragment = PinEntryFragment()
            val args = Bundle()
            args.putString(presenterTypeKey, type)
            fragment.arguments = args
            return fragment
        }
    }
}
