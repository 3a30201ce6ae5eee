/*
 * Sets a blob record's hash on run using a null-safe comparison. A change is reported under key 30
 * with the old and new hash, then stored.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobHash implements Runnable {
  final BlobRecord$$Impl record;
  final String hash;

  public SetBlobHash(BlobRecord$$Impl r, String v) {
    record = r;
    hash = v;
  }

  @Override public void run() {
    if (this.record.hash == null ? this.hash != null : !this.record.hash.equals(this.hash)) {
      this.record.manifest.trackChangedRecord(this.record, 30L, this.record.hash, this.hash);

      this.record.hash = this.hash;
    }
  }
}
