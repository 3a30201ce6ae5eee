/*
 * Upsell presenter that the factory picks on the hard upsell for paid and trial plans, with
 * download-specific title, button and banner. Its collaborators default to app-wide singletons.
 * The media manifest is fetched by blocking on its source, so building the presenter waits for
 * that value. Analytics properties add whether downloads were pending, space saver state, the
 * count of savable items and the uploaded file count.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App
import com.galtetor.core.endpoints.payments.PaymentManager
import com.getkeepsafe.cashier.Cashier
import com.galtetor.core.manifests.storage.media.MediaManifest

open class MediaDownloadPresenter(activity: BaseLockActivity, private val view: UpsellView, events: PremiumEvents, source: String,
                                  private val spaceSaver: SpaceSaver = App.getBilling(),
                                  private val manifest: MediaManifest = App.getManifestRepo()
                                          .mediaManifest().toBlocking().value(),
                                  accountRecord: AccountFeatures = App.getConfig(),
                                  cashier: Cashier = App.getInstance().createLoader(activity),
                                  paymentManager: PaymentManager = App.getPaymentManager(),
                                  variant: Int = SharedPrefs.getAppOpenCount(activity))
    : UpsellPresenter(activity, view, source, events, paymentManager, cashier, accountRecord, variant = variant) {
    /**
     * Computed once when the presenter is built, so later manifest changes do not alter the
     * tracked type.
     */
    private val downloading = manifest.bytesToDownload() > 0

    override fun showProduct() {
        // Calling super first lets the title, button and image set below take effect after
        // whatever the base sets.
        super.showProduct()

        view.setTitleRes(R.string.download_title)
        view.setButtonRes(R.string.download_button)
        view.setImageRes(R.drawable.upsell_download_banner)
    }

    override fun onDismiss() {
        trackEvent(events.downgradeEvent)
        // Progress shows once any bytes remain, since scaling keeps a positive count positive: 1
        // byte times 1.1 gives 1.1, which truncates to 1 and is still above 0.
        view.setProgressVisible(manifest.bytesToDownload().times(PRICE_MULTIPLIER).toLong() > 0)
    }

    override fun getAnalyticsProperties(): MutableMap<String, Any> {
        val props = super.getAnalyticsProperties()
        // "dl-wait" marks sessions where bytes were still pending when the presenter was built.
        val type = if (downloading) "dl-wait" else "normal"
        props.putAll(mapOf(
                TYPE_KEY to type,
                SPACESAVER_ENABLED_KEY to spaceSaver.isEnabled,
                SPACESAVED_ITEMS_KEY to spaceSaver.countSavable(manifest),
                SYNCED_ITEMS_KEY to manifest.uploadedFileCount()))
        return props
    }
}
