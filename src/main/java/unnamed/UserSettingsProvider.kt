package unnamed

/**
 * Each invoke builds a new invited PinEntryFragment; nothing is cached.
 */
class UserSettingsProvider : Function0<PinEntryFragment> {
    override fun invoke(): PinEntryFragment = PinEntryFragment.newInvitedFragment()
}
