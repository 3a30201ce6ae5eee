/*
 * Runnable that updates a file record's location when the new value differs, compared null-safely.
 * It reports key 32 with the old and new locations to the manifest before assigning.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

public class FileLocationSetter implements Runnable {
   final FileRecord$$Impl record;
   final String value;

   public FileLocationSetter(FileRecord$$Impl record, String value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.location == null?this.value != null:!this.record.location.equals(this.value)) {
         this.record.manifest.trackChangedRecord(this.record, 32L, this.record.location, this.value);
         this.record.location = this.value;
      }

   }
}
