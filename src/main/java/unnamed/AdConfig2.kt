package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit

object AdConfig2 {

  /** Default ad unit id */
  val defaultAdUnitId: String

  @JvmStatic val secondaryAdUnitId: String
  @JvmStatic val tertiaryAdUnitId: String

  init {
      defaultAdUnitId = "YOUR_DEFAULT_AD_UNIT_ID"
      secondaryAdUnitId = "YOUR_SECONDARY_AD_UNIT_ID"
      tertiaryAdUnitId = "YOUR_TERTIARY_AD_UNIT_ID"
    }

  @JvmStatic var adsSuppressed = false

  /**
   * Whether ads may be shown at the given location. Does not look at [adsSuppressed].
   */
    @JvmStatic fun canShowAds(context: Context, accountManager: AccountSession, location: AdLocation): Boolean {
    // Album kind and location must both allow ads. After that, a non-exempt account whose level is
    // in the AdConfig type range qualifies at once.
    return AlbumKindResolver.current().canSeeAds() && location.isLoadable(context, accountManager) && if (accountManager.accountLevel() in AdConfig.typeFirst..AdConfig.typeFourth && !accountManager.isLevelExempt()) {
      true
    } else {
      // Otherwise only once the install is at least 5 days old
      val installTimeMs = 1000L * SharedPrefs.getInstallTimestamp(context)
      val started5DaysAgo = System.currentTimeMillis() - installTimeMs >= TimeUnit.DAYS.toMillis(5)
      started5DaysAgo && accountManager.isEligible()
    }
  }

}
