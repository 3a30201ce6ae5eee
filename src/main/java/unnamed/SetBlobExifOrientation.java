/*
 * Sets a blob record's exif orientation on run. A differing int is reported to the manifest under
 * key 33 while the field still holds the old value, and only then is the field overwritten.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobExifOrientation implements Runnable {
  final BlobRecord$$Impl record;
  final int exifOrientation;

  public SetBlobExifOrientation(BlobRecord$$Impl r, int v) {
    record = r;
    exifOrientation = v;
  }

  @Override public void run() {
    if (this.record.exifOrientation != this.exifOrientation) {
      this.record.manifest.trackChangedRecord(this.record, 33L, this.record.exifOrientation, this.exifOrientation);

      this.record.exifOrientation = this.exifOrientation;
    }
  }
}
