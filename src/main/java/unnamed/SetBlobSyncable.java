/*
 * Sets a blob record's syncable flag on run. A flip reports key -32 with the old and new flag to
 * the manifest, then assigns; the same value does nothing.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobSyncable implements Runnable {
  final BlobRecord$$Impl record;
  final boolean syncable;

  public SetBlobSyncable(BlobRecord$$Impl r, boolean v) {
    record = r;
    syncable = v;
  }

  @Override public void run() {
    if (this.record.syncable != this.syncable) {
      this.record.manifest.trackChangedRecord(this.record, -32L, this.record.syncable, this.syncable);

      this.record.syncable = this.syncable;
    }
  }
}
