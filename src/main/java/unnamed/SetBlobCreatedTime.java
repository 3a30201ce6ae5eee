/*
 * Applies a new created time to a blob record when run. An unchanged value does nothing; otherwise
 * the change is reported under key 21 before the field is overwritten.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobCreatedTime implements Runnable {
  final BlobRecord$$Impl record;
  final long createdTime;

  public SetBlobCreatedTime(BlobRecord$$Impl r, long v) {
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
