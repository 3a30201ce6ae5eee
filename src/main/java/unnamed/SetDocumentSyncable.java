/*
 * Sets a document record's syncable flag on run. A flip is reported to the manifest under key -32
 * with both flag values, then assigned; an equal flag leaves everything untouched.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

public class SetDocumentSyncable implements Runnable {
  final DocumentRecord$$Impl record;
  final boolean syncable;

  public SetDocumentSyncable(DocumentRecord$$Impl r, boolean v) {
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
