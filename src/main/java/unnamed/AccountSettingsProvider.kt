package unnamed

/**
 * Each invoke builds a new login PinEntryFragment; nothing is cached.
 */
class AccountSettingsProvider : Function0<PinEntryFragment> {
    override fun invoke(): PinEntryFragment = PinEntryFragment.newLoginFragment()
}
