/*
 * Feeds the vault settings screen from one shared media-manifest Single. Attaching a view opens
 * five streams bound to its result stream: transfer progress, the initial name and user records,
 * added users, deleted users, and name or user changes. Each stream ends in a handler on the main
 * thread. Renaming and leaving also read the manifest.
 */
package unnamed

import com.galtetor.app.App
import com.galtetor.core.endpoints.familyvault.FamilyVaultApi
import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.Single
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class FamilyVaultSettingsPresenter(
        private val manifestSingle: Single<MediaManifest> = App.getManifestRepo().mediaManifest(),
        internal val accountManager: AccountManager2 = AccountManager2(App.getAccount()),
        private val blobIOTaskQueue: BlobTransferManager = App.getFileStore(),
        internal val networkMonitor: NetworkStatusMonitor = App.getWifiSync(),
        private val familyVaultApi: FamilyVaultApi = FamilyVaultApi()
) : ViewPresenter<VaultSettingsView>() {
    /**
     * Owner of the name record, written by the load and change handlers; stays empty until one
     * runs, and an empty string replaces a null owner.
     */
    internal var currentName = ""

    override fun attachView(view: VaultSettingsView) {
        super.attachView(view)

        // onBackpressureLatest keeps only the newest progress value when the main thread falls
        // behind.
        blobIOTaskQueue.progress
                .bind(view.resultStream)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StorageStatusHandler(this, view))

        // toList emits a single list only once the record stream completes.
        manifestSingle
                .toObservable()
                .bind(view.resultStream)
                .subscribeOn(Schedulers.io())
                .flatMap(ManifestRecordsSelector::selectRecords)
                .filter(VaultRecordFilter::isVaultRecord)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VaultRecordsLoadHandler(this, view))

        manifestSingle
                .toObservable()
                .flatMap(RecordAddedSelector::selectAddedRecords)
                .bind(view.resultStream)
                .subscribeOn(Schedulers.io())
                .ofType(UserRecord::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserAddedHandler(view))

        // Deleted user records reach the view action only as their ids.
        manifestSingle
                .toObservable()
                .flatMap(DeletedRecordSource::deletedRecords)
                .bind(view.resultStream)
                .subscribeOn(Schedulers.io())
                .ofType(UserRecord::class.java)
                .map(ManifestIdMapper::extractId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InviteSubmitAction(view))

        // Observe modifications in data as they are made
        manifestSingle
                .toObservable()
                .flatMap(ModifiedRecordsSelector::selectModifiedRecords)
                .bind(view.resultStream)
                .subscribeOn(Schedulers.io())
                .filter(VaultRecordChangeFilter::isVaultChange)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VaultRecordChangeHandler(this, view))
    }

    fun onNameChanged(name: String) {
        view?.setVaultName(name)

        // The rename runs on an IO thread, and its outcome is not observed here.
        manifestSingle
                .toObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(RenameManifestAction(name))
    }

    /**
     * Leave the vault.
     */
    fun leaveVault() {
        view?.setLoading(true)

        // awaitSingle waits on the calling thread until the manifest has loaded.
        val manifest = manifestSingle.awaitSingle()
        // The manifest id is the value passed to leaveVault.
        val memberId = manifest.manifestId()
        familyVaultApi.leaveVault(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VaultMembersLoadedHandler(this), VaultLoadErrorHandler(this))
    }

    fun openInviteScreen() {
        view?.setIntentFactory(VaultInviteIntentFactory)
    }

}
