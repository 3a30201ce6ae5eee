/*
 * Sets a blob record's size on run. A different long is reported under key 31 with the old and new
 * size, then assigned.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobSize implements Runnable {
  final BlobRecord$$Impl record;
  final long size;

  public SetBlobSize(BlobRecord$$Impl r, long v) {
    record = r;
    size = v;
  }

  @Override public void run() {
    if (this.record.size != this.size) {
      this.record.manifest.trackChangedRecord(this.record, 31L, this.record.size, this.size);

      this.record.size = this.size;
    }
  }
}
