/*
 * Changes a file record's order only when the long value differs. It records key 24 with the boxed
 * old and new orders in the manifest before writing, so repeated equal sets are no-ops.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

public class FileOrderSetter implements Runnable {
   final FileRecord$$Impl record;
   final long value;

   public FileOrderSetter(FileRecord$$Impl record, long value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.order != this.value) {
         this.record.manifest.trackChangedRecord(this.record, 24L, Long.valueOf(this.record.order), Long.valueOf(this.value));
         this.record.order = this.value;
      }

   }
}
