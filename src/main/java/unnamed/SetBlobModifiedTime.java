/*
 * Sets a blob record's modified time on run. A value equal to the stored one records nothing; a
 * different one is reported under key 22 and then assigned.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobModifiedTime implements Runnable {
  final BlobRecord$$Impl record;
  final long modifiedTime;

  public SetBlobModifiedTime(BlobRecord$$Impl r, long v) {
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
