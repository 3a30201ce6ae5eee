/*
 * Reads the plan code stored under the account status argument and maps it to a plan type, falling
 * back to BASIC when fromCode yields no match.
 */
package unnamed

import com.galtetor.app.monetization.UpsellActivity

class PlanLookup(private val activity: UpsellActivity) : () -> PlanType {

    override fun invoke(): PlanType {
        return PlanType
                .fromCode(activity.getArgument(accountStatusKey))
                .or(PlanType.BASIC)
    }
}
