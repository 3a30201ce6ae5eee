/*
 * Update task that sorts the manifest's uploaded document records by creation time and runs
 * generateMipmaps on the earliest-created ones. removeExcess passes the negative excess as count,
 * so take(-count) selects that many records; count -3 picks the three oldest.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

final class TrimRecordsTask implements Runnable {
    private final StorageManifest manifest;
    private final int count;

    private TrimRecordsTask(StorageManifest manifest, int count) {
        this.manifest = manifest;
        this.count = count;
    }

    public static Runnable create(StorageManifest manifest, int count) {
        return new TrimRecordsTask(manifest, count);
    }

    @Override
    public void run() {
        // A positive count would give take a negative limit, which RxJava rejects.
        manifest.records()
                .ofType(DocumentRecord.class)
                .filter(UploadedRecordFilter.instance())
                .toSortedList(CreatedTimeComparator.instance(), manifest.size() / 2)
                .flatMapIterable(ListToIterable.instance())
                .take(-count)
                .subscribe(GenerateMipmapsAction.instance());
    }
}
