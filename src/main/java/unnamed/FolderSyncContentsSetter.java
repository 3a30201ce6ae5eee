/*
 * Changes a folder's syncContents flag only on a real change. It passes key 32 and the old and new
 * Boolean values to trackChangedRecord first, then stores the flag, so equal sets are ignored.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderSyncContentsSetter implements Runnable {
   final FolderRecord$$Impl record;
   final boolean value;

   public FolderSyncContentsSetter(FolderRecord$$Impl record, boolean value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.syncContents != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 32L, Boolean.valueOf(this.record.syncContents), Boolean.valueOf(this.value));
         this.record.syncContents = this.value;
      }

   }
}
