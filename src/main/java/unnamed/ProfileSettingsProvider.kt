package unnamed

/**
 * Each invoke builds a new login EmailFragment; nothing is cached.
 */
class ProfileSettingsProvider : Function0<EmailFragment> {
    override fun invoke(): EmailFragment = EmailFragment.newLogin()
}
