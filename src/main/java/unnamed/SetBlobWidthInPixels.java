/*
 * Sets a blob record's pixel width on run. An unchanged width is skipped; otherwise key 34 is
 * reported while the old width is still in the field, and then the field is overwritten.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobWidthInPixels implements Runnable {
  final BlobRecord$$Impl record;
  final int widthInPixels;

  public SetBlobWidthInPixels(BlobRecord$$Impl r, int v) {
    record = r;
    widthInPixels = v;
  }

  @Override public void run() {
    if (this.record.widthInPixels != this.widthInPixels) {
      this.record.manifest.trackChangedRecord(this.record, 34L, this.record.widthInPixels, this.widthInPixels);

      this.record.widthInPixels = this.widthInPixels;
    }
  }
}
