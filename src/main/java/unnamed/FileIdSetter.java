/*
 * Replaces a file record's id only when it differs, using a null-safe comparison. The manifest is
 * told about key 1 with the old id while that id is still readable, then the field is overwritten.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FileRecord$$Impl;

public class FileIdSetter implements Runnable {
   final FileRecord$$Impl record;
   final String value;

   public FileIdSetter(FileRecord$$Impl record, String value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.id == null?this.value != null:!this.record.id.equals(this.value)) {
         this.record.manifest.trackChangedRecord(this.record, 1L, this.record.id, this.value);
         this.record.id = this.value;
      }

   }
}
