/*
 * Adds a cancel event name, tracked by DowngradePresenter.cancelDowngrade.
 */
package unnamed

class DowngradeEvents(buyEvent: String, viewEvent: String, downgradeEvent: String, val cancelEvent: String)
    : PremiumEvents(buyEvent, viewEvent, downgradeEvent)
