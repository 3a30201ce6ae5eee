/*
 * Each invoke returns a new signup EmailFragment from EmailFragment.newSignup.
 */
package unnamed

class SignupStateProvider : Function0<EmailFragment> {
    override fun invoke(): EmailFragment = EmailFragment.newSignup()
}
