/*
 * Each invoke returns a newly constructed InvitationFragment.
 */
package unnamed

class ProfileProvider : Function0<InvitationFragment> {
    override fun invoke(): InvitationFragment = InvitationFragment()
}
