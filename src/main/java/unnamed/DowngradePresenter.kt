/*
 * Drives the downgrade dialog so that confirming is possible only once nothing remains to
 * download. onShow checks pending bytes and subscribes to transfer progress and network status on
 * the main thread; each progress update either reports progress, shows the idle state, or enables
 * confirm. startDowngrade checks free storage, enables sync, switches space saver off or queues
 * downloads, and syncs the manifest. confirmDowngrade completes the switch only when no bytes
 * remain, and cancelDowngrade stops downloads and restores space saver. restoreState and saveState
 * keep the counters across recreation.
 */
package unnamed

import com.galtetor.app.R
import android.content.Context
import android.os.Bundle

import com.galtetor.app.App
import com.galtetor.app.monetization.view.AdQuestionnaireActivity
import com.galtetor.core.manifests.storage.media.MediaManifest
import com.galtetor.core.utilities.FileUtils

import java.util.concurrent.Callable
import com.trello.rxlifecycle.LifecycleProvider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Defaults come from App. The manifest default blocks the constructing thread until the lookup
 * emits, using PRIMARY when the album kind has static manifests and the repository's current type
 * otherwise.
 */
class DowngradePresenter(
        private val activity: BaseLockActivity,
        private val lifecycle: LifecycleProvider<*>,
        private val view: DowngradeView,
        private val downgradeEvents: DowngradeEvents,
        source: String,
        private val spaceSaver: SpaceSaver = App.getBilling(),
        private val accountManager: AccountSession = App.getAccount(),
        private val blobIOTaskQueue: BlobTransferManager = App.getFileStore(),
        private val networkMonitor: NetworkStatusMonitor = App.getWifiSync(),
        private val manifest: MediaManifest = App.getManifestRepo()
                .mediaManifest(if (AlbumKindResolver.getKind().hasStaticManifests()) MediaManifestType.PRIMARY else App.getManifestRepo().manifestType)
                .toBlocking().value(),
        analytics: Analytics = App.getAnalytics()
) : BaseUpsellPresenter(source, downgradeEvents, analytics) {

    /**
     * True when downloads were pending at construction; it is reported as the analytics type.
     */
    private var downloadWaiting: Boolean = manifest.bytesToDownload() > 0
    /**
     * Space saver state at start, restored by cancelDowngrade because startDowngrade may switch it
     * off.
     */
    private var spaceSaverEnabled: Boolean = spaceSaver.isEnabled
    /**
     * Despite its name, this holds the largest downloadCount seen and serves as the progress
     * denominator.
     */
    private var totalBytes: Int = 0

    // variable for track download status in analytics
    private var downgradeStatus: String = "none"

    override fun onShow() {
        super.onShow()
        refreshDownloadState()
        // The checkbox mirrors the monitor's backupOnWifi flag.
        view.setWifiOnlyChecked(networkMonitor.latestStatus.backupOnWifi)
        // Only the latest progress value is kept when updates arrive faster than the main thread
        // handles them.
        LifecycleBinding.bind<StorageUsage>(blobIOTaskQueue.progress, lifecycle)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onStatusUpdate(it) }
        // Every network status change reruns refreshDownloadState, which restarts startDowngrade
        // while bytes remain.
        LifecycleBinding.bind(networkMonitor.observeStatus(), lifecycle)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshDownloadState() }
    }

    /**
     * Shows the pending bytes and, if any remain, starts or restarts the download; with zero bytes
     * it only updates the label.
     */
    fun refreshDownloadState() {
        val bytes = manifest.bytesToDownload()
        view.setSpaceRequired(bytes)
        if (bytes > 0) {
            startDowngrade(App.getInstance().canUseVault())
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // Bundle.getInt and getBoolean give 0 and false for missing keys, so the fallbacks after
        // ?: apply only when there is no bundle.
        totalBytes = savedInstanceState?.getInt(DowngradeBundleKeys.downloadTotalKey) ?: 0
        downloadWaiting = savedInstanceState?.getBoolean(DowngradeBundleKeys.wasDlRequiredKey) ?: downloadWaiting
        spaceSaverEnabled = savedInstanceState?.getBoolean(DowngradeBundleKeys.wasSsEnabledKey) ?: spaceSaverEnabled
    }

    fun saveState(outState: Bundle) {
        outState.putInt(DowngradeBundleKeys.downloadTotalKey, totalBytes)
        outState.putBoolean(DowngradeBundleKeys.wasSsEnabledKey, spaceSaverEnabled)
        outState.putBoolean(DowngradeBundleKeys.wasDlRequiredKey, downloadWaiting)
    }

    fun confirmDowngrade() {
        // If bytes are pending again, downloading restarts instead of completing.
        if (manifest.bytesToDownload() > 0) {
            startDowngrade(App.getInstance().canUseVault())
        } else {
            trackEvent(events.downgradeEvent)
            spaceSaver.setEnabled(false)
            // Paid plans refresh with refreshAccountAsync and all other plans with refreshAccount.
            if (isPaidAccount()) {
                accountManager.refreshAccountAsync()
            } else {
                accountManager.refreshAccount()
            }
            view.dismissAndFinish()

            // The questionnaire starts after dismissAndFinish, with the activity as the intent
            // context.
            if (App.getFeatureFlags().isInExperiment(App.getInstance(), "ad-questionnaire")) {
                SharedPrefs.setBooleanPref(App.getInstance(), "ad-questionnaire-needed", true)
                activity.launchActivity(AdQuestionnaireActivity.createIntent(activity))
            }
        }
    }

    private fun isPaidAccount(): Boolean {
        val status = accountManager.planType
        return status == PlanType.PRO || status == PlanType.PAYING || status == PlanType.FREE_PREMIUM || status == PlanType.PAYING_UNLIMITED
    }

    fun cancelDowngrade() {
        trackEvent(downgradeEvents.cancelEvent)
        blobIOTaskQueue.cancelDownloads()
        // Space saver is re-enabled only if it was on at start or in the restored state.
        if (spaceSaverEnabled) {
            spaceSaver.setEnabled(true)
        }
    }

    /**
     * There are three cases: active downloads show progress, pending bytes without active
     * downloads show the idle state, and nothing pending enables confirm. For example, a first
     * update with downloadCount 40 sets totalBytes to 40, done to 0 and the percent to 0. A later
     * count of 10 gives done 30 and 100.0 * 30 / 40 = 75. Because totalBytes is never below
     * downloadCount, it is never zero in the first branch.
     */
    fun onStatusUpdate(status: StorageUsage) {
        if (status.downloadCount > 0) {
            downgradeStatus = "remaining dl > 0"
            view.setConfirmEnabled(false)
            totalBytes = Math.max(totalBytes, status.downloadCount)
            val done = totalBytes - status.downloadCount
            val percentSolid: Double = 100.0 * done / totalBytes
            view.showProgress(done, totalBytes, percentSolid.toInt())
        } else if (manifest.bytesToDownload() > 0) {
            downgradeStatus = "bytes to dl > 0"
            view.setConfirmEnabled(false)
            view.showIdleState()
        } else {
            downgradeStatus = "none"
            view.setConfirmEnabled(true)
            view.showProgress(totalBytes, totalBytes, 0)
        }
    }

    fun setSpaceSaverEnabled(enabled: Boolean) {
        // The argument is inverted, so enabled=true stores wifiOnly=false in both the checkbox and
        // the monitor.
        val wifiOnly = !enabled
        view.setWifiOnlyChecked(wifiOnly)
        networkMonitor.setBackupOnWifi(wifiOnly)

        refreshDownloadState()
        analytics.track(if (wifiOnly) AnalyticsEvent.WIFI_ONLY_ENABLED else AnalyticsEvent.WIFI_ONLY_DISABLED)
    }

    override fun getAnalyticsProperties(): MutableMap<String, Any> {
            // These properties are computed on every call, so the manifest counts reflect the
            // moment of tracking.
            val type = if (downloadWaiting) "dl-wait" else "normal"
            val props = super.getAnalyticsProperties()
            props.putAll(mapOf(
                    TYPE_KEY to type,
                    SPACESAVER_ENABLED_KEY to spaceSaverEnabled,
                    SPACESAVED_ITEMS_KEY to spaceSaver.countSavable(manifest),
                    SYNCED_ITEMS_KEY to manifest.uploadedFileCount(),
                    "bytes to download" to manifest.bytesToDownload(),
                    "downgrade disabled" to downgradeStatus
            ))
            return props
        }

    private fun startDowngrade(canUseVault: Boolean) {
        // Confirm stays disabled until onStatusUpdate sees nothing pending.
        downgradeStatus = "bytes to dl > 0"

        view.setConfirmEnabled(false)

        val freeBytes = FileUtils.getAvailableStorageBytes()
        // The required space is space saver's total saved bytes scaled by PRICE_MULTIPLIER. When
        // free space is below that, nothing is downloaded and the insufficient-storage text shows
        // both sizes.
        val requiredBytes = (spaceSaver.totalSpaceSaved(manifest) * PRICE_MULTIPLIER).toLong()
        if (freeBytes < requiredBytes) {
            val title = activity.getString(R.string.downgrade_title_in_progress)
            view.setTitle(title)

            val instr = activity.getString(R.string.insufficient_storage_instructions,
                    FileUtils.formatDecimalSize(requiredBytes),
                    FileUtils.formatDecimalSize(freeBytes))
            view.setInstructions(instr)
        } else {
            // Sync is switched on if it is off, before any downloads are started.
            if (!accountManager.isSyncEnabled()) {
                accountManager.setSyncEnabled(true)
            }

            // If space saver is on, it is turned off; otherwise its downloads are queued on the IO
            // scheduler without waiting for the result.
            if (spaceSaver.isEnabled) {
                spaceSaver.setEnabled(false)
            } else {
                Observable.fromCallable(Callable<Any> { spaceSaver.queueDownloads(manifest) })
                        .subscribeOn(Schedulers.io())
                        .subscribe()
            }
            manifest.sync()

            // Without vault access, the idle text is shown and the checkbox is reset from the
            // monitor.
            if (!canUseVault) {
                view.showIdleState()
                val wifiOnly = networkMonitor.latestStatus.backupOnWifi
                view.setWifiOnlyChecked(wifiOnly)
            }
        }
    }
}
