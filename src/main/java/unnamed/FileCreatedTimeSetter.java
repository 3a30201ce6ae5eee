/*
 * Runnable that writes a new createdTime onto a file record only if it differs. It first reports
 * key 21 with the old and new boxed values to the record's manifest, so equal values record
 * nothing.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

public class FileCreatedTimeSetter implements Runnable {
   final FileRecord$$Impl record;
   final long value;

   public FileCreatedTimeSetter(FileRecord$$Impl record, long value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.createdTime != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 21L, Long.valueOf(this.record.createdTime), Long.valueOf(this.value));
         this.record.createdTime = this.value;
      }

   }
}
