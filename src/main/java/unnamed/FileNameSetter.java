/*
 * Sets a file record's name when it differs, null included, compared without risk of a
 * NullPointerException. It first reports key 20 with the previous and new names to the manifest,
 * then stores the new name.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

public class FileNameSetter implements Runnable {
   final FileRecord$$Impl record;
   final String value;

   public FileNameSetter(FileRecord$$Impl record, String value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.name == null?this.value != null:!this.record.name.equals(this.value)) {
         this.record.manifest.trackChangedRecord(this.record, 20L, this.record.name, this.value);
         this.record.name = this.value;
      }

   }
}
