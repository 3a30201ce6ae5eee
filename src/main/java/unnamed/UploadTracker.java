/*
 * Compares the number of uploaded documents with the limit from AccountFeatures and acts when they
 * differ. Once the media manifest Single emits on the io scheduler, onManifestReady sets the
 * uploaded count and keeps it current from the add, delete and modify streams. It then reconciles
 * on each synced-manifest emission, uploading pending originals when below the limit and trimming
 * the oldest uploaded records when above it.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.concurrent.atomic.AtomicInteger;
import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

public class UploadTracker {
    private final AtomicInteger uploadedCount= new AtomicInteger(0);
    private final AtomicInteger expectedCount= new AtomicInteger(0);
    private final AccountFeatures countSource;

    public UploadTracker(Single<MediaManifest> manifestSource,
                         Observable<SyncedManifest<?>> manifests,
                         AccountFeatures countSource) {
        this.countSource = countSource;
        // Because the limit is stored here, the first reconcile does nothing unless the limit has
        // changed since construction.
        this.expectedCount.set(countSource.getLimit());

        manifestSource.subscribeOn(Schedulers.io())
                .subscribe(ManifestReadyAction.create(this, manifests));
    }

    void onManifestReady(Observable manifests, MediaManifest manifest) {
        uploadedCount.set(manifest.uploadedFileCount());

        manifest.recordAddedObservable()
                .ofType(DocumentRecord.class)
                .filter(AddedUploadedFilter.instance())
                .subscribe(RecordAddedAction.create(this));

        manifest.recordDeletedObservable()
                .ofType(DocumentRecord.class)
                .filter(DeletedUploadedFilter.instance())
                .subscribe(RecordDeletedAction.create(this));

        manifest.recordModifiedObservable()
                .filter(ModifiedRecordFilter.instance())
                .map(ModifiedUploadedSelector.instance())
                .subscribe(UploadChangeHandler.create(this));

        reconcile(manifest);

        manifests.subscribe(ManifestChangeAction.create(this, manifest));
    }

    void onRecordAdded(DocumentRecord record) {
        uploadedCount.incrementAndGet();
    }

    void onRecordDeleted(DocumentRecord record) {
        uploadedCount.decrementAndGet();
    }

    void onUploadChanged(Boolean changed) {
        uploadedCount.addAndGet(changed ? 1 : -1);
    }

    void onRecordChanged(MediaManifest manifest, SyncedManifest<?> changes) {
        reconcile(manifest);
    }



    public int pendingCount() {
        // A limit of 100 with 103 uploaded gives -3, an excess; with 90 uploaded it gives 10
        // pending.
        return expectedCount.get() - uploadedCount.get();
    }

    private void reconcile(StorageManifest manifest) {
        int changedExpected = countSource.getLimit();
        // getAndSet stores the new limit and returns the old one; an unchanged limit skips all
        // work even if the counts have drifted.
        if (expectedCount.getAndSet(changedExpected) == changedExpected) {
            return;
        }

        int pendingCount = pendingCount();
        if (pendingCount < 0) {
            removeExcess(manifest);
        } else if (pendingCount > 0) {
            uploadPending(manifest);
        }
    }

    private void uploadPending(StorageManifest manifest) {
        // take limits the pass to pendingCount, floored at zero; toBlocking makes the caller wait
        // until every selected item is handled or an error is logged.
        manifest.records()
                .ofType(DocumentRecord.class)
                .map(ViewableMediaSelector.instance())
                .filter(OriginalMediaFilter.instance())
                .take(Math.max(0, pendingCount()))
                .toBlocking()
                .subscribe(ReleaseAction.instance(), LogErrorAction.instance());
    }

    private void removeExcess(StorageManifest manifest) {
        int extraCount = pendingCount();
        // The counts may have moved since reconcile checked them, so the excess is computed again.
        if (extraCount >= 0) {
            return;
        }

        manifest.performUpdates(10028, TrimRecordsTask.create(manifest, extraCount));
    }

    static void generateMipmaps(DocumentRecord instance) {
        BlobRecord2 record = instance.getFirstBlobRecord();

        // The thumbnail and preview downloads are requested without subscribing to their results;
        // only the original download below reports errors and completion.
        record.mipmap().download(MediaVariant.THUMBNAIL, App.getFileStore());

        record.mipmap().download(MediaVariant.PREVIEW, App.getFileStore());

        // On completion, CallbackTask runs with the record and its first blob; errors are logged
        // with the record.
        record.mipmap().download(MediaVariant.ORIGINAL, App.getFileStore())
                .subscribe(IgnoreFloatAction.instance(),
                        LogRecordErrorAction.create(instance),
                        CallbackTask.of(instance, record));
    }


    static void markNotSyncable(DocumentRecord record, BlobRecord2 rec) {
        // Turns off syncing on the document and on its blob, and sets the blob's verification
        // state to NOT_VERIFIED.
        record.setSyncable(false);
        rec.setVerificationState(VerificationState.NOT_VERIFIED);
        rec.setSyncable(false);
    }

    static int compareLongs(long one, long another) {
        // Compares without subtracting, so extreme values cannot overflow; (5, 9) gives -1.
        return one < another ? -1 : one == another ? 0 : 1;
    }


}
