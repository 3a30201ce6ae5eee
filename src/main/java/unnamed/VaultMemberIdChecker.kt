/*
 * Predicate that matches adapter items whose member has the given id; any item that is not a
 * VaultMemberAdapterItem throws ClassCastException.
 */
package unnamed

class VaultMemberIdChecker(private val memberId: String) : (AdapterItem<*>) -> Boolean {
    override fun invoke(item: AdapterItem<*>) = matches(item)
    fun matches(item: AdapterItem<*>) = (item as VaultMemberAdapterItem).member.memberId == memberId
}
