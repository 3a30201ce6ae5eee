/*
 * Sets a blob record's background color when run, treating null as a value. If the stored and new
 * strings differ, it reports key 39 with the old and new values to the record's manifest, then
 * assigns.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobBackgroundColor implements Runnable {
  final BlobRecord$$Impl record;
  final String backgroundColor;

  public SetBlobBackgroundColor(BlobRecord$$Impl r, String v) {
    record = r;
    backgroundColor = v;
  }

  @Override public void run() {
    if (this.record.backgroundColor == null ? this.backgroundColor != null : !this.record.backgroundColor.equals(this.backgroundColor)) {
      this.record.manifest.trackChangedRecord(this.record, 39L, this.record.backgroundColor, this.backgroundColor);

      this.record.backgroundColor = this.backgroundColor;
    }
  }
}
