/*
 * Packages record creation so a manifest update can run it. create captures the task, manifest,
 * file info, rotation and dimensions, and call hands them to ImportFileTask.createRecord and
 * returns the new record.
 */
package unnamed;

import rx.functions.Func0;

import com.galtetor.core.manifests.storage.StorageManifest;

final class ImportCallable implements Func0 {
    private final ImportFileTask importTask;
    private final StorageManifest manifest;
    private final FileSpec fileInfo;
    private final int rotation, width, height;

    private ImportCallable(ImportFileTask importTask, StorageManifest manifest, FileSpec fileInfo, int rotation, int width, int height) {
        this.importTask = importTask;
        this.manifest = manifest;
        this.fileInfo = fileInfo;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the raw Func0 type, so the caller casts what the manifest update yields, as
     * ImportFileTask does with BlobRecord2.
     */
    public static Func0 create(ImportFileTask importTask, StorageManifest manifest, FileSpec fileInfo, int rotation, int width, int height) {
        return new ImportCallable(importTask, manifest, fileInfo, rotation, width, height);
    }

    @Override
    public Object call() {
        return importTask.createRecord(manifest, fileInfo, rotation, width, height);
    }
}
