/*
 * Sets a document record's created time on run. A differing value is reported to the manifest
 * under key 21, the same key the blob setter uses, then assigned.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

public class SetDocumentCreatedTime implements Runnable {
  final DocumentRecord$$Impl record;
  final long createdTime;

  public SetDocumentCreatedTime(DocumentRecord$$Impl r, long v) {
    record = r;
    createdTime = v;
  }

  @Override public void run() {
    if (this.record.createdTime != this.createdTime) {
      this.record.manifest.trackChangedRecord(this.record, 21L, this.record.createdTime, this.createdTime);

      this.record.createdTime = this.createdTime;
    }
  }
}
