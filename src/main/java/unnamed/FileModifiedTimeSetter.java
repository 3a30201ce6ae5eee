/*
 * Applies a new modifiedTime to a file record only on a real change. It calls trackChangedRecord
 * with key 22 and the boxed old and new times first, because the old value must be read before it
 * is overwritten.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

public class FileModifiedTimeSetter implements Runnable {
   final FileRecord$$Impl record;
   final long value;

   public FileModifiedTimeSetter(FileRecord$$Impl record, long value) {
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
