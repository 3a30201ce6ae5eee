/*
 * Sets a document record's modified time on run. Equal values are ignored; a new one is reported
 * under key 22 with the old time before it replaces the field.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

public class SetDocumentModifiedTime implements Runnable {
  final DocumentRecord$$Impl record;
  final long modifiedTime;

  public SetDocumentModifiedTime(DocumentRecord$$Impl r, long v) {
    record = r;
    modifiedTime = v;
  }

  @Override public void run() {
    if (this.record.modifiedTime != this.modifiedTime) {
      this.record.manifest.trackChangedRecord(this.record, 22L, this.record.modifiedTime, this.modifiedTime);

      this.record.modifiedTime = this.modifiedTime;
    }
  }
}
