/*
 * Sets a blob record's mime type on run. Null and non-null count as different; any change is
 * reported to the manifest under key 10 with both values before the field is replaced.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobMimetype implements Runnable {
  final BlobRecord$$Impl record;
  final String mimetype;

  public SetBlobMimetype(BlobRecord$$Impl r, String v) {
    record = r;
    mimetype = v;
  }

  @Override public void run() {
    if (this.record.mimetype == null ? this.mimetype != null : !this.record.mimetype.equals(this.mimetype)) {
      this.record.manifest.trackChangedRecord(this.record, 10L, this.record.mimetype, this.mimetype);

      this.record.mimetype = this.mimetype;
    }
  }
}
