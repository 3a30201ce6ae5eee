/*
 * Runnable that stores a new modifiedTime on a folder record if it differs. It first calls
 * trackChangedRecord with key 22 and the boxed old and new values, then assigns the new time.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderModifiedTimeSetter implements Runnable {
   final FolderRecord$$Impl record;
   final long value;

   public FolderModifiedTimeSetter(FolderRecord$$Impl record, long value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.modifiedTime != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 22L, Long.valueOf(this.record.modifiedTime), Long.valueOf(this.value));
         this.record.modifiedTime = this.value;
      }

   }
}
