/*
 * Sets a blob record's pixel height on run. Equal ints are ignored; a new height is reported under
 * key 35 before the field is overwritten, so the old value is still passed.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobHeightInPixels implements Runnable {
  final BlobRecord$$Impl record;
  final int heightInPixels;

  public SetBlobHeightInPixels(BlobRecord$$Impl r, int v) {
    record = r;
    heightInPixels = v;
  }

  @Override public void run() {
    if (this.record.heightInPixels != this.heightInPixels) {
      this.record.manifest.trackChangedRecord(this.record, 35L, this.record.heightInPixels, this.heightInPixels);

      this.record.heightInPixels = this.heightInPixels;
    }
  }
}
