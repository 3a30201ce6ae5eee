/*
 * Writes a folder record's createdTime only on change. It passes key 21 and the boxed old and new
 * times to trackChangedRecord first, then overwrites the field, so an identical value leaves the
 * manifest untouched.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderCreatedTimeSetter implements Runnable {
   final FolderRecord$$Impl record;
   final long value;

   public FolderCreatedTimeSetter(FolderRecord$$Impl record, long value) {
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
