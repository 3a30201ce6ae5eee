/*
 * Extends ManifestSyncer with two gates on syncing. First, a caller-supplied Func0 must return
 * true for sync() to do anything. Second, network status updates switch the inherited enabled
 * state through setEnabled. When a status that allows backup follows one that did not, an empty
 * ChangeSet is synced with changesAlreadyApplied true, and that call passes through the same Func0
 * check. After changes are applied, files left in deleted folders are moved into a recreated
 * folder, folders with duplicate names are merged, and added and modified records are cached.
 */
package unnamed;

import okhttp3.OkHttpClient;

import rx.functions.Func0;

import com.getkeepsafe.manifests.ChangeSet;
import com.getkeepsafe.manifests.Manifest;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.converters.Converter;
import com.galtetor.core.manifests.storage.StorageManifest;

import java.util.List;

public class NetworkGatedSyncManifest extends ManifestSyncer {
    /**
     * Checked on every sync call; when it returns false the call does nothing, including the push
     * triggered when backup becomes allowed again.
     */
    private final Func0<Boolean> syncEnabled;
    /**
     * Null until the first status arrives; afterwards it holds the previous status so the
     * disallowed-to-allowed transition can be detected.
     */
    private NetworkStatus lastNetworkStatus;

    public NetworkGatedSyncManifest(Manifest manifest, SyncEventStore changeLog, ServerClock serverClock, String userId, String manifestId, String backupToken, ApiClient apiClient, Converter converter, OkHttpClient deviceInfoSource, NetworkStatusMonitor networkStatusMonitor, Func0<Boolean> syncEnabled) {
        super(manifest, changeLog, serverClock, userId, manifestId, backupToken, apiClient, converter, deviceInfoSource);

        networkStatusMonitor.observeStatus().subscribe(status -> onNetworkStatusChanged(status));
        this.syncEnabled = syncEnabled;
    }

    @Override
    public void sync(ChangeSet changes, boolean changesAlreadyApplied) {
        if (syncEnabled.call()) {
            super.sync(changes, changesAlreadyApplied);
        }
    }

    @Override
    protected void onChangesApplied(ChangeSet changes) {
        // Requires the wrapped manifest to be a StorageManifest; any other Manifest type fails
        // here with ClassCastException.
        final StorageManifest manifest = (StorageManifest) this.manifest;

        // Reparenting runs before the duplicate-name merge, so any folder recreated for orphaned
        // files already exists when the merge looks at names.
        reparentFilesOfDeletedFolders(manifest, changes);
        manifest.mergeFoldersWithDuplicateNames();
        queueChanges(changes);
    }

    private void onNetworkStatusChanged(NetworkStatus networkStatus) {
        // The first status has no history, so it becomes its own previous value; the transition
        // test then sees no change and does not sync.
        if (lastNetworkStatus == null) {
            lastNetworkStatus = networkStatus;
        }

        setEnabled(networkStatus.isBackupAllowed());
        Logger.info("Network status changed, enabled: %s, %s", enabled.get(), networkStatus);

        // Backup just became allowed again: push pending changes
        if (!lastNetworkStatus.isBackupAllowed() && networkStatus.isBackupAllowed()) {
            // Example: a status with backup disallowed followed by one with backup allowed enables
            // the syncer and then syncs an empty ChangeSet, so pending changes go out without new
            // ones.
            sync(new ChangeSet(), true);
        }
        // Updated only after the transition test; doing it earlier would compare the new status
        // with itself, and the push would never fire.
        lastNetworkStatus = networkStatus;
    }

    /**
     * Non-folder deletions are skipped. For each deleted folder, documents whose location equals
     * its id are gathered, including invalid records, and each one is moved into a replacement
     * folder with its own order kept. The replacement copies the deleted folder's name, times,
     * order, cover, password, syncContents and special type.
     */
    private void reparentFilesOfDeletedFolders(StorageManifest manifest, ChangeSet changes) {
        for (ManifestRecord deleted : changes.deletions()) {
            if (!(deleted instanceof FolderRecord)) continue;

            final FolderRecord deletedFolder = (FolderRecord) deleted;
            List<DocumentRecord> files;
            FolderRecord newFolder = null;

            // toBlocking().first() waits for toList to emit, so the full scan finishes before any
            // file is moved.
            files = (List<DocumentRecord>) manifest.recordsIncludingInvalid()
                    .ofType(DocumentRecord.class)
                    .filter(document -> document.location().equals(deletedFolder.id()))
                    .toList()
                    .toBlocking()
                    .first();

            for (DocumentRecord file : files) {
                // The folder is created lazily on the first file, so a deleted folder with no
                // documents is not recreated, and it is created only once per deleted folder, so
                // all of that folder's files end up together.
                if (newFolder == null) {
                    newFolder = manifest.createFolderRecord(
                            deletedFolder.name(),
                            deletedFolder.createdTime(),
                            deletedFolder.modifiedTime(),
                            deletedFolder.order(),
                            deletedFolder.cover(),
                            deletedFolder.password(),
                            deletedFolder.syncContents(),
                            deletedFolder.specialType());
                }

                manifest.moveFile(file, newFolder, file.order());
            }
        }
    }

    private void queueChanges(final ChangeSet changes) {
        // Additions are cached with true and modifications with false; each modification is
        // unwrapped to its record field before caching.
        StorageManifest.cacheRecords(changes.additions(), true);
        StorageManifest.cacheRecords(CollectionUtils.map(changes.modifications(), modification -> modification.record), false);
    }
}
