/*
 * Replaces a document record's blob id list on run. Lists are compared with equals, so another
 * list holding the same ids in the same order counts as unchanged. Otherwise key -1, the key of
 * DocumentRecord's blob id field, is reported and the new list stored.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

import java.util.List;

public class SetDocumentBlobRecordIds implements Runnable {
  final DocumentRecord$$Impl record;
  final List blobRecordIds;

  public SetDocumentBlobRecordIds(DocumentRecord$$Impl r, List v) {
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
