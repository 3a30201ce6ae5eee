/*
 * Replaces a file record's blob id list on run, with the same rule and key -1 as
 * SetDocumentBlobRecordIds. Lists that are equal by equals are skipped; a different list is
 * reported and then stored.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

import java.util.List;

public class SetFileBlobRecordIds implements Runnable {
  final FileRecord$$Impl record;
  final List blobRecordIds;

  public SetFileBlobRecordIds(FileRecord$$Impl r, List v) {
    record = r;
    blobRecordIds = v;
  }

  @Override public void run() {
    if (this.record.blobRecordIds == null ? this.blobRecordIds != null : !this.record.blobRecordIds.equals(this.blobRecordIds)) {
      this.record.manifest.trackChangedRecord(this.record, -1L, this.record.blobRecordIds, this.blobRecordIds);

      this.record.blobRecordIds = this.blobRecordIds;
    }
  }
}
