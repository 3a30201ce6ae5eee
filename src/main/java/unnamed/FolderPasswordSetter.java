/*
 * Updates a folder record's password string when it differs, using a null-safe comparison. It
 * reports key 31 with the old and new values to the manifest, then overwrites the field, in that
 * order so the old value is captured.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderPasswordSetter implements Runnable {
   final FolderRecord$$Impl record;
   final String value;

   public FolderPasswordSetter(FolderRecord$$Impl record, String value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.password == null?this.value != null:!this.record.password.equals(this.value)) {
         this.record.manifest.trackChangedRecord(this.record, 31L, this.record.password, this.value);
         this.record.password = this.value;
      }

   }
}
