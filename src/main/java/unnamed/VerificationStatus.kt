/*
 * Three states with stable integer codes; fromCode maps an unknown code, such as 7, to
 * NEEDS_VERIFICATION.
 */
package unnamed

enum class VerificationStatus private constructor(val code: Int) {
    NEEDS_VERIFICATION(0),
    INVALID(1),
    VALID(2);

    companion object {
        fun fromCode(code: Int): VerificationStatus {
            return VerificationStatus.values().firstOrNull { it.code == code } ?: NEEDS_VERIFICATION
        }
    }
}
