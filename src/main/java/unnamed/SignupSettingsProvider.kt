/*
 * Each invoke returns a new signup PinEntryFragment from PinEntryFragment.newSignupFragment.
 */
package unnamed

class SignupSettingsProvider : Function0<PinEntryFragment> {
    override fun invoke(): PinEntryFragment = PinEntryFragment.newSignupFragment()
}
