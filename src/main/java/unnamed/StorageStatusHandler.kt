/*
 * Turns each transfer progress update, together with the latest network status, into one view
 * state.
 */
package unnamed

import rx.functions.Action1

class StorageStatusHandler(private val presenter: FamilyVaultSettingsPresenter,
                           private val view: VaultSettingsView) : Action1<StorageUsage> {

    override fun call(status: StorageUsage) = handleStorageUpdate(status)

    private fun handleStorageUpdate(status: StorageUsage) {
        val networkStatus = presenter.networkMonitor.latestStatus

        // Checks run in order: disallowed backup wins, then uploads, then downloads. For example,
        // 3 uploads and 5 downloads show upload progress with 3.
        if (!networkStatus.isBackupAllowed) {
            view.setEditable(networkStatus.backupOnWifi)
        } else if (status.uploadCount > 0) {
            view.setProgress(false, status.uploadCount)
        } else if (status.downloadCount > 0) {
            view.setProgress(true, status.downloadCount)
        } else {
            view.showLoading()
        }
    }
}
