/*
 * Sets a folder's displayType ViewMode when it differs by equals, with a null-safe check on either
 * side. It reports key 36 with the old and new modes to the manifest before the field is
 * overwritten.
 */
package unnamed;

import com.galtetor.core.manifests.storage.FolderRecord$$Impl;

public class FolderDisplayTypeSetter implements Runnable {
   final FolderRecord$$Impl record;
   final ViewMode value;

   public FolderDisplayTypeSetter(FolderRecord$$Impl record, ViewMode value) {
      this.record = record;
      this.value = value;
   }

   public void run() {
      if(this.record.displayType == null?this.value != null:!this.record.displayType.equals(this.value)) {
         this.record.manifest.trackChangedRecord(this.record, 36L, this.record.displayType, this.value);
         this.record.displayType = this.value;
      }

   }
}
