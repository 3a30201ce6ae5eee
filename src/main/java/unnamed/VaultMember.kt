/*
 * Value type for a vault member that is equal by both name and memberId.
 */
package unnamed

class VaultMember(val name: String, val memberId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VaultMember && name == other.name && memberId == other.memberId) return true

        return false
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // The hash mixes the same two fields that equals compares, so equal members always get
        // equal hashes.
        result = 31 * result + memberId.hashCode()
        return result
    }

    override fun toString() = "VaultMember(name=$name, id=$memberId)"
}
