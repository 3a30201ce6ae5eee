/*
 * Changes a folder record's name when the new string differs, null included, without calling
 * equals on a null name. It reports key 20 with both values to the manifest before writing.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderNameSetter implements Runnable {
   final FolderRecord$$Impl record;
   final String value;

   public FolderNameSetter(FolderRecord$$Impl record, String value) {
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
