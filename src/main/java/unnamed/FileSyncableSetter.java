/*
 * Runnable that flips a file record's syncable flag only if it actually changes. It reports key
 * -32 with the old and new Boolean values to the manifest, then assigns the new flag.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

public class FileSyncableSetter implements Runnable {
   final FileRecord$$Impl record;
   final boolean value;

   public FileSyncableSetter(FileRecord$$Impl record, boolean value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.syncable != this.value) {
         this.record.manifest.trackChangedRecord(this.record, -32L, Boolean.valueOf(this.record.syncable), Boolean.valueOf(this.value));
         this.record.syncable = this.value;
      }

   }
}
