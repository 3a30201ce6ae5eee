/*
 * Sets a blob record's id on run. When the null-safe comparison finds a change, key 1 is reported
 * with the old and new id, then the new id is assigned.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobId implements Runnable {
  final BlobRecord$$Impl record;
  final String id;

  public SetBlobId(BlobRecord$$Impl r, String v) {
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
