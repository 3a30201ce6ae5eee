/*
 * Builds a DowngradeDialogFragment with its arguments in a Bundle; the fragment reads the same
 * keys back, so the names used here and there must match.
 */
package unnamed

import android.os.Bundle

class DowngradeDialogFactory {
    companion object {
        val accountStatusKey = "account-status"
        val confirmOnlyKey = "confirm-only"

        @JvmStatic
        fun newInstance(source: String, showConfirmOnly: Boolean, accountStatus: PlanType): DowngradeDialogFragment {
            val args = Bundle()
            args.putString(SOURCE_KEY, source)
            args.putBoolean(confirmOnlyKey, showConfirmOnly)
            // The plan type is stored as its numeric code; the fragment converts it back with
            // PlanType.fromCode.
            args.putInt(accountStatusKey, accountStatus.code())
            return DowngradeDialogFragment().apply { setArguments(args) }
        }
    }
}
