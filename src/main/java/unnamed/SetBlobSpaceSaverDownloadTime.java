/*
 * Sets a blob record's space saver download time on run. Only a different long counts: the
 * manifest records the change under key -2 with the previous and new time, and the field is
 * assigned afterwards.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobSpaceSaverDownloadTime implements Runnable {
  final BlobRecord$$Impl record;
  final long spaceSaverDownloadTime;

  public SetBlobSpaceSaverDownloadTime(BlobRecord$$Impl r, long v) {
    record = r;
    spaceSaverDownloadTime = v;
  }

  @Override public void run() {
    if (this.record.spaceSaverDownloadTime != this.spaceSaverDownloadTime) {
      this.record.manifest.trackChangedRecord(this.record, -2L, this.record.spaceSaverDownloadTime, this.spaceSaverDownloadTime);

      this.record.spaceSaverDownloadTime = this.spaceSaverDownloadTime;
    }
  }
}
