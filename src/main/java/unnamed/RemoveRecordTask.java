/*
 * Removes a document record from a manifest together with the blob records it lists;
 * ExportFileTask runs it as a manifest update.
 */
package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.core.manifests.storage.StorageManifest;

final class RemoveRecordTask implements Runnable {
    private final DocumentRecord record;
    private final StorageManifest manifest;

    private RemoveRecordTask(DocumentRecord record, StorageManifest manifest) {
        this.record = record;
        this.manifest = manifest;
    }

    public static Runnable create(DocumentRecord record, StorageManifest manifest) {
        return new RemoveRecordTask(record, manifest);
    }

    @Override
    public void run() {
        // Blob ids the manifest no longer knows are skipped, and the document record itself is
        // removed last, after its media.
        for (String mediaRecordId : record.getBlobRecordIds()) {
            ManifestRecord mediaRecord = manifest.getRecord(mediaRecordId);
            if (mediaRecord != null) {
                manifest.removeRecord(mediaRecord);
            }
        }

        manifest.removeRecord(record);
    }
}
