/*
 * Sets a document record's id on run. A null-safe comparison decides, and a change is reported
 * under key 1 before assignment, so tracking still sees the old id.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

public class SetDocumentId implements Runnable {
  final DocumentRecord$$Impl record;
  final String id;

  public SetDocumentId(DocumentRecord$$Impl r, String v) {
    record = r;
    id = v;
  }

  @Override public void run() {
    if (this.record.id == null ? this.id != null : !this.record.id.equals(this.id)) {
      this.record.manifest.trackChangedRecord(this.record, 1L, this.record.id, this.id);

      this.record.id = this.id;
    }
  }
}
