/*
 * Sets a blob record's order on run. A differing value is reported under key 24, old value first,
 * then stored.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobOrder implements Runnable {
  final BlobRecord$$Impl record;
  final long order;

  public SetBlobOrder(BlobRecord$$Impl r, long v) {
    record = r;
    order = v;
  }

  @Override public void run() {
    if (this.record.order != this.order) {
      this.record.manifest.trackChangedRecord(this.record, 24L, this.record.order, this.order);

      this.record.order = this.order;
    }
  }
}
